/*
 * Gson-mapped login reply holding one token block, which is null when the tokenInfo key is absent.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("tokenInfo")
    private TokenInfo tokenInfo;

    public final TokenInfo getTokenInfo() { return this.tokenInfo; }
}
