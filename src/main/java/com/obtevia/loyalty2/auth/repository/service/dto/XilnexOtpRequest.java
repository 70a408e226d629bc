package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * The provider is supplied by the caller and is not derived from the nested verification.
 */
public class XilnexOtpRequest {

    @x4.b_2("xilnex")
    private final OtpVerification xilnex;

    @x4.b_2("authProvider")
    private final AuthProvider authProvider;

    public XilnexOtpRequest(OtpVerification xilnex, AuthProvider authProvider) {
        this.xilnex = xilnex;
        this.authProvider = authProvider;
    }
}
