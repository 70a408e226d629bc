package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * OTP state returned by the server. Only code, identifier, serial and otpVerifiedToken have
 * getters. The lengths and the bypass flag are held but not exposed.
 */
public class OtpDetails {

    @x4.b_2("identifier")
    private String identifier;

    @x4.b_2("purpose")
    private String purpose;

    @x4.b_2("contactNumber")
    private String contactNumber;

    @x4.b_2("serial")
    private String serial;

    @x4.b_2("serialLength")
    private int serialLength;

    @x4.b_2("code")
    private String code;

    @x4.b_2("codeLength")
    private int codeLength;

    @x4.b_2("bypassAccountRegistration")
    private boolean bypassAccountRegistration;

    @x4.b_2("otpVerifiedToken")
    private String otpVerifiedToken;

    public final String getCode() { return this.code; }

    public final String getIdentifier() { return this.identifier; }

    public final String getOtpVerifiedToken() { return this.otpVerifiedToken; }

    public final String getSerial() { return this.serial; }
}
