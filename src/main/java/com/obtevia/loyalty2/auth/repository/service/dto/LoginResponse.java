package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Returns tokenInfo unchanged, with no null default.
 */
public class LoginResponse {

    @x4.b_2("tokenInfo")
    private TokenInfo tokenInfo;

    public final TokenInfo getTokenInfo() { return this.tokenInfo; }
}
