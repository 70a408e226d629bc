/*
 * Gson body asking for a token with the given access scope. The constructor fixes the validity at
 * 90 minutes.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class TokenScopeRequest {

    @SerializedName("accessScope")
    private final String accessScope;

    @SerializedName("tokenValidInMinute")
    private final int tokenValidInMinute;

    public TokenScopeRequest(String scope) {
        this.accessScope = scope;
        this.tokenValidInMinute = 90; // 90 mins
    }
}
