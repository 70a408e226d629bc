/*
 * Gson target for the lookupVerification response: each field is filled from the JSON key in its
 * @SerializedName, and the getters return the fields unchanged, except the two date getters, which
 * parse their stored string through DateFormatter on every call. A key missing from the JSON
 * leaves its field at the Java default: null for strings, 0 for createdAt, heightCm and weightKg,
 * and false for verified.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import util.DateFormatter;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;

/**
 * The lookupVerification answer: the bound customer's profile under the UserProfile keys, plus the
 * otpVerifiedToken that registration sends back. Getters carry the Profile field names, each read
 * from the UserProfile key that field holds (fullName is firstName, phone is nric, email is
 * contactNumber, addressLine1 is email, ...). Date strings are parsed by their getters; a missing
 * or unreadable date gives null.
 */
public class ProfileDto {
    /**
     * getAccountId returns this value unchanged; it is null when the response has no
     * otpVerifiedToken.
     */
    @SerializedName("otpVerifiedToken")
    private String accountId;

    /**
     * A primitive long, so a value under xilnexClientId that Gson cannot read as a number fails
     * the whole parse instead of leaving the field null.
     */
    @SerializedName("xilnexClientId")
    private long createdAt;

    @SerializedName("firstName")
    private String fullName;

    @SerializedName("lastName")
    private String nickname;

    @SerializedName("gender")
    private String gender;

    @SerializedName("nric")
    private String phone;

    @SerializedName("email")
    private String addressLine1;

    @SerializedName("street")
    private String addressLine2;

    @SerializedName("street2")
    private String postcode;

    @SerializedName("street3")
    private String city;

    @SerializedName("homeCity")
    private String state;

    @SerializedName("zipCode")
    private String country;

    @SerializedName("homeState")
    private String occupation;

    @SerializedName("country")
    private String employer;

    @SerializedName("race")
    private String race;

    @SerializedName("contactNumber")
    private String email;

    /**
     * Kept as the raw string; getLastUpdated turns it into a Date when asked.
     */
    @SerializedName("dateOfBirth")
    private String lastUpdated;

    @SerializedName("accountType")
    private String status;

    /**
     * Read from allowNewsfeed as a JSON boolean; an absent key means false.
     */
    @SerializedName("allowNewsfeed")
    private boolean verified;

    @SerializedName("referralCode")
    private String reference;

    /**
     * Kept as the raw string; getAppointmentDate parses it.
     */
    @SerializedName("accumulateValueRenewDate")
    private String appointmentDate;

    @SerializedName("createdOutlet")
    private String remarks;

    /**
     * pointFactor and derivedRate are read into these two doubles; absent keys leave 0.0.
     */
    @SerializedName("pointFactor")
    private double heightCm;

    @SerializedName("derivedRate")
    private double weightKg;

    public final String getAccountId() { return accountId; }

    public final long getCreatedAt() { return createdAt; }

    public final String getFullName() { return fullName; }

    public final String getNickname() { return nickname; }

    public final String getGender() { return gender; }

    public final String getPhone() { return phone; }

    public final String getAddressLine1() { return addressLine1; }

    public final String getAddressLine2() { return addressLine2; }

    public final String getPostcode() { return postcode; }

    public final String getCity() { return city; }

    public final String getState() { return state; }

    public final String getCountry() { return country; }

    public final String getOccupation() { return occupation; }

    public final String getEmployer() { return employer; }

    public final String getRace() { return race; }

    public final String getEmail() { return email; }

    /**
     * Parses on each call, so every call repeats the work and returns a new Date; the result is
     * null when the string is absent or DateFormatter rejects it.
     */
    public final Date getLastUpdated() { return parseDate(lastUpdated); }

    public final String getStatus() { return status; }

    public final boolean getVerified() { return verified; }

    public final String getReference() { return reference; }

    public final Date getAppointmentDate() { return parseDate(appointmentDate); }

    public final String getRemarks() { return remarks; }

    public final double getHeightCm() { return heightCm; }

    public final double getWeightKg() { return weightKg; }

    /**
     * A null string returns null before DateFormatter is called. A ParseException is also turned
     * into null, so callers cannot tell a missing date from a malformed one. Other exceptions from
     * DateFormatter.parse are not caught.
     */
    private static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return DateFormatter.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
