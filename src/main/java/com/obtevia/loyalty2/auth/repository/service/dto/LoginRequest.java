/*
 * Gson login body whose constructor chooses the provider and fills only the matching credential
 * block, leaving the other one null.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("authProvider")
    private AuthProvider authProvider;

    @SerializedName("facebook")
    private FacebookCredentials facebook;

    @SerializedName("xilnex")
    private XilnexCredentials xilnex;

    /**
     * For example, new XilnexCredentials("u", "p") gives authProvider XILNEX with xilnex {username
     * u, password p}, and facebook stays null.
     */
    public LoginRequest(XilnexCredentials xilnex) {
        this.authProvider = AuthProvider.XILNEX;
        this.xilnex = xilnex;
    }

    public LoginRequest(FacebookCredentials facebook) {
        this.authProvider = AuthProvider.FACEBOOK;
        this.facebook = facebook;
    }

    public static class XilnexCredentials {

        @SerializedName("username")
        private String username;

        @SerializedName("password")
        private String password;

        public XilnexCredentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    public static class FacebookCredentials {
        @SerializedName("username")
        private String username;

        /**
         * Starts null and nothing in this class assigns it, so this block carries only the
         * username.
         */
        @SerializedName("accessToken")
        private String accessToken = null;

        public FacebookCredentials(String username) {
            this.username = username;
        }
    }
}
