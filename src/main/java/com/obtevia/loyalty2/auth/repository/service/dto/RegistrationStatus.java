package com.obtevia.loyalty2.auth.repository.service.dto;

import jsonmapping.JsonKey;

public class RegistrationStatus {
    @JsonKey("authProvider")
    private String authProvider;

    /**
     * Boxed so that a missing id reads as null rather than 0.
     */
    @JsonKey("xilnexClientId")
    private Long xilnexClientId;

    @JsonKey("registered")
    private boolean registered;

    public final String getAuthProvider() {
        return authProvider;
    }

    public final Long getXilnexClientId() {
        return xilnexClientId;
    }

    public final boolean isRegistered() {
        return registered;
    }
}
