package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Request body for the auth flows. Which fields are filled depends entirely on the constructor.
 */
public class AuthFlowRequest {

    @x4.b_2("authProvider")
    private AuthProvider authProvider;

    @x4.b_2("username")
    private String username;

    @x4.b_2("xilnex")
    private XilnexUsernameBody xilnex;

    @x4.b_2("otp")
    private LookupRequest otp;

    @x4.b_2("changePassword")
    private ChangePasswordBody changePassword;

    /**
     * Three adjacent String parameters follow username, so swapped arguments compile silently. The
     * username is copied into both otp and xilnex, while the top-level username stays null.
     */
    public AuthFlowRequest(AuthProvider authProvider, String username, String newPassword,
                           String serial, String code) {

        this.otp = new LookupRequest(username, serial, code);
        this.changePassword = new ChangePasswordBody(newPassword);
        this.authProvider = authProvider;
        this.xilnex = new XilnexUsernameBody(username);

    }

    /**
     * Sets only the top-level username. Provider, otp, xilnex and changePassword all stay null.
     */
    public AuthFlowRequest(String username) {
        this.username = username;
    }

    public static class XilnexUsernameBody {

        @x4.b_2("username")
        private String username;

        public XilnexUsernameBody(String username) {
            this.username = username;
        }
    }

    public static class ChangePasswordBody {

        @x4.b_2("newPassword")
        private String newPassword;

        public ChangePasswordBody(String newPassword) {
            this.newPassword = newPassword;
        }
    }
}
