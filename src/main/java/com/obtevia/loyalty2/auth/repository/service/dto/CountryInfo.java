package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Country details whose getters never return null.
 */
public class CountryInfo {

    @x4.b_2("name")
    private String name;

    @x4.b_2("countryCode")
    private String countryCode;

    @x4.b_2("callingCode")
    private String callingCode;

    /**
     * A null field comes back as an empty string, so callers need no null check.
     */
    public final String getCallingCode() { return this.callingCode == null ? "" : this.callingCode; }

    public final String getCountryCode() { return this.countryCode == null ? "" : this.countryCode; }

    public final String getName() { return this.name == null ? "" : this.name; }
}
