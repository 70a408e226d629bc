package com.obtevia.loyalty2.auth.repository.service.dto;

import jsonmapping.JsonKey;

/**
 * Sends the nested UsernameRequest under the "xilnex" key.
 */
public class ProviderLinkRequest {
    @JsonKey("authProvider")
    private final String authProvider;

    @JsonKey("xilnex")
    private final UsernameRequest xilnex;

    public ProviderLinkRequest(final String authProvider, final UsernameRequest xilnex) {
        this.authProvider = authProvider;
        this.xilnex = xilnex;
    }
}
