package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Username, serial and OTP for verification, all set once in the constructor.
 */
public class OtpVerification {

    @x4.b_2("username")
    private final String username;

    @x4.b_2("serial")
    private final String serial;

    @x4.b_2("otp")
    private final String otp;

    public OtpVerification(String username, String serial, String otp) {
        this.username = username;
        this.serial = serial;
        this.otp = otp;
    }
}
