package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * The provider is passed in rather than fixed, so the caller must keep it consistent with the
 * nested username.
 */
public class XilnexAuthRequest {

    @x4.b_2("xilnex")
    private final UsernameRequest xilnex;

    @x4.b_2("authProvider")
    private final AuthProvider authProvider;

    public XilnexAuthRequest(UsernameRequest xilnex, AuthProvider authProvider) {
        this.xilnex = xilnex;
        this.authProvider = authProvider;
    }
}
