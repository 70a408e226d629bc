/*
 * Response that Gson fills with an auth provider name, a client id and a registered flag, read
 * back through getters.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class RegistrationStatus {
    @SerializedName("authProvider")
    private String authProvider;

    /**
     * Boxed Long, so it reads as null when the JSON omits the key, while the primitive flag below
     * defaults to false.
     */
    @SerializedName("xilnexClientId")
    private Long xilnexClientId;

    @SerializedName("registered")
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
