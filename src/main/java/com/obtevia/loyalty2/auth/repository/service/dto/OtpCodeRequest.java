package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Only otpVerifiedToken is set here. code and serialNumber stay null.
 */
public class OtpCodeRequest {

	@x4.b_2("code")
	String code = null;

	@x4.b_2("serialNumber")
	String serialNumber = null;

	@x4.b_2("otpVerifiedToken")
	String otpVerifiedToken;

	public OtpCodeRequest(String otpVerifiedToken) {
		this.otpVerifiedToken = otpVerifiedToken;
	}
}
