/*
 * Request body pairing an auth provider name with a nested username request under a second key;
 * both are fixed at construction and written out by Gson.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class ProviderLinkRequest {
    @SerializedName("authProvider")
    private final String authProvider;

    @SerializedName("xilnex")
    private final UsernameRequest xilnex;

    public ProviderLinkRequest(final String authProvider, final UsernameRequest xilnex) {
        this.authProvider = authProvider;
        this.xilnex = xilnex;
    }
}
