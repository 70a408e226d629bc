/*
 * Gson-mapped country entry with a name, a country code and a calling code.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class CountryInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("callingCode")
    private String callingCode;

    /**
     * Each getter turns a missing value into an empty string, so callers can concatenate or
     * compare without null checks.
     */
    public final String getCallingCode() { return this.callingCode == null ? "" : this.callingCode; }

    public final String getCountryCode() { return this.countryCode == null ? "" : this.countryCode; }

    public final String getName() { return this.name == null ? "" : this.name; }
}
