package com.obtevia.loyalty2.auth.repository.service.dto;

public class TokenScopeRequest {

    @x4.b_2("accessScope")
    private final String accessScope;

    @x4.b_2("tokenValidInMinute")
    private final int tokenValidInMinute;

    /**
     * The lifetime is fixed and cannot be set by callers.
     */
    public TokenScopeRequest(String scope) {
        this.accessScope = scope;
        this.tokenValidInMinute = 90; // 90 mins
    }
}
