package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Each constructor fills exactly one credential block and sets authProvider to match it. The other
 * block stays null.
 */
public class LoginRequest {

    @x4.b_2("authProvider")
    private AuthProvider authProvider;

    @x4.b_2("facebook")
    private FacebookCredentials facebook;

    @x4.b_2("xilnex")
    private XilnexCredentials xilnex;

    public LoginRequest(XilnexCredentials xilnex) {
        this.authProvider = AuthProvider.XILNEX;
        this.xilnex = xilnex;
    }

    public LoginRequest(FacebookCredentials facebook) {
        this.authProvider = AuthProvider.FACEBOOK;
        this.facebook = facebook;
    }

    /**
     * Username and password for the XILNEX provider.
     */
    public static class XilnexCredentials {

        @x4.b_2("username")
        private String username;

        @x4.b_2("password")
        private String password;

        public XilnexCredentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /**
     * Only the username is set by the constructor. accessToken keeps its null initialiser.
     */
    public static class FacebookCredentials {
        @x4.b_2("username")
        private String username;

        @x4.b_2("accessToken")
        private String accessToken = null;

        public FacebookCredentials(String username) {
            this.username = username;
        }
    }
}
