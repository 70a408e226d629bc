/*
 * Gson body nesting an OTP verification under the xilnex key beside a caller-chosen provider. Both
 * fields are final and set once in the constructor.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class XilnexOtpRequest {

    @SerializedName("xilnex")
    private final OtpVerification xilnex;

    @SerializedName("authProvider")
    private final AuthProvider authProvider;

    public XilnexOtpRequest(OtpVerification xilnex, AuthProvider authProvider) {
        this.xilnex = xilnex;
        this.authProvider = authProvider;
    }
}
