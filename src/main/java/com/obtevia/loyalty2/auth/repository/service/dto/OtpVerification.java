/*
 * Immutable Gson body pairing a username with the serial and OTP being verified. All three are set
 * once through the constructor and serialized under username, serial and otp.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class OtpVerification {

    @SerializedName("username")
    private final String username;

    @SerializedName("serial")
    private final String serial;

    @SerializedName("otp")
    private final String otp;

    public OtpVerification(String username, String serial, String otp) {
        this.username = username;
        this.serial = serial;
        this.otp = otp;
    }
}
