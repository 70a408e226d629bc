/*
 * Gson request body whose constructor picks the provider and fills the matching credential block
 * plus the profile. The XILNEX path also carries an OTP block.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class AuthRequest {

    @SerializedName("authProvider")
    private AuthProvider authProvider;

    @SerializedName("profile")
    private UserProfile profile;

	@SerializedName("otp")
	private OtpCodeRequest otp;

	@SerializedName("facebook")
    private FacebookLoginCredentials facebook;

    @SerializedName("xilnex")
    private XilnexLoginCredentials xilnex;

    /**
     * Sets the provider to XILNEX and leaves facebook null.
     */
    public AuthRequest(XilnexLoginCredentials credentials, UserProfile profile, OtpCodeRequest otpCodeRequest) {
        this.authProvider = AuthProvider.XILNEX;
        this.xilnex = credentials;
        this.profile = profile;
		this.otp = otpCodeRequest;
    }

	/**
	 * Sets the provider to FACEBOOK. xilnex and otp stay null, so Gson's default settings omit
	 * those keys.
	 */
	public AuthRequest(FacebookLoginCredentials facebook, UserProfile profile) {
        this.authProvider = AuthProvider.FACEBOOK;
        this.profile = profile;
        this.facebook = facebook;
    }

    public static class XilnexLoginCredentials {

        @SerializedName("username")
        private String username;

        @SerializedName("password")
        private String password;

        public XilnexLoginCredentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    public static class FacebookLoginCredentials {
        @SerializedName("username")
        private String username;

		@SerializedName("accessToken")
		private String accessToken;

        /**
         * The arguments come token first, then username, which is the reverse of the field order.
         */
        public FacebookLoginCredentials(String accessToken, String username) {
			this.accessToken = accessToken;
			this.username = username;
        }
    }
}
