/*
 * Gson request body with two shapes. One is a full flow carrying a provider, a nested username, an
 * OTP lookup and a new password; the other is a bare top-level username.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class AuthFlowRequest {

    @SerializedName("authProvider")
    private AuthProvider authProvider;

    @SerializedName("username")
    private String username;

    @SerializedName("xilnex")
    private XilnexUsernameBody xilnex;

    @SerializedName("otp")
    private LookupRequest otp;

    @SerializedName("changePassword")
    private ChangePasswordBody changePassword;

    public AuthFlowRequest(AuthProvider authProvider, String username, String newPassword,
                           String serial, String code) {

        // With username "u", serial "s", code "c" and password "p", this yields otp {username u,
        // serialNumber s, code c}, changePassword {newPassword p} and xilnex {username u}. The
        // top-level username stays null, which Gson's default settings leave out of the JSON.
        this.otp = new LookupRequest(username, serial, code);
        this.changePassword = new ChangePasswordBody(newPassword);
        this.authProvider = authProvider;
        this.xilnex = new XilnexUsernameBody(username);

    }

    public AuthFlowRequest(String username) {
        // Sets only the top-level username; the provider, nested bodies and OTP stay null.
        this.username = username;
    }

    public static class XilnexUsernameBody {

        @SerializedName("username")
        private String username;

        public XilnexUsernameBody(String username) {
            this.username = username;
        }
    }

    public static class ChangePasswordBody {

        @SerializedName("newPassword")
        private String newPassword;

        public ChangePasswordBody(String newPassword) {
            this.newPassword = newPassword;
        }
    }
}
