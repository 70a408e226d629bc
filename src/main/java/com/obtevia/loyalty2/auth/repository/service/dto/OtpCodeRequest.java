/*
 * Gson OTP block that the constructor fills with only the verified token. code and serialNumber
 * keep their null initial values.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class OtpCodeRequest {

	@SerializedName("code")
	String code = null;

	@SerializedName("serialNumber")
	String serialNumber = null;

	@SerializedName("otpVerifiedToken")
	String otpVerifiedToken;

	public OtpCodeRequest(String otpVerifiedToken) {
		this.otpVerifiedToken = otpVerifiedToken;
	}
}
