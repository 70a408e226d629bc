/*
 * Gson-mapped OTP reply with an identifier, purpose, contact number, serial, code, their lengths,
 * a registration-bypass flag and a verified token. Only four of the string fields have getters.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class OtpDetails {

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("purpose")
    private String purpose;

    @SerializedName("contactNumber")
    private String contactNumber;

    @SerializedName("serial")
    private String serial;

    /**
     * Because these are primitives, absent numeric and boolean keys leave 0 and false rather than
     * null.
     */
    @SerializedName("serialLength")
    private int serialLength;

    @SerializedName("code")
    private String code;

    @SerializedName("codeLength")
    private int codeLength;

    @SerializedName("bypassAccountRegistration")
    private boolean bypassAccountRegistration;

    @SerializedName("otpVerifiedToken")
    private String otpVerifiedToken;

    public final String getCode() { return this.code; }

    public final String getIdentifier() { return this.identifier; }

    public final String getOtpVerifiedToken() { return this.otpVerifiedToken; }

    public final String getSerial() { return this.serial; }
}
