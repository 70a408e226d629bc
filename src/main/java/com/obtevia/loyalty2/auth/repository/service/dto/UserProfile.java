package com.obtevia.loyalty2.auth.repository.service.dto;

import dateutil.DateFormatter;

import jsonmapping.JsonKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Profile as returned by the service. Date fields arrive as strings and are parsed lazily by their
 * getters.
 */
public class UserProfile {
    @JsonKey("accountExpiration")
    private String accountExpiration;

    @JsonKey("buddyPoint")
    private double buddyPoint;

    @JsonKey("pointFactor")
    private double pointFactor;

    @JsonKey("derivedRate")
    private double derivedRate;

    @JsonKey("epRequiredToUpgrade")
    private double epRequiredToUpgrade;

    @JsonKey("epRequiredToMaintain")
    private double epRequiredToMaintain;

    @JsonKey("targetEPToUpgrade")
    private double targetEPToUpgrade;

    @JsonKey("targetEPToMaintain")
    private double targetEPToMaintain;

    @JsonKey("createDate")
    private String createDate;

    @JsonKey("lifetimePointRenewDate")
    private String lifetimePointRenewDate;

    @JsonKey("isEmailVerified")
    private boolean isEmailVerified;

    /**
     * Caches for the parsed date strings. Being transient, Java serialization skips them. A null
     * here means "not parsed yet" or "parse failed", so a bad string is re-parsed on every getter
     * call.
     */
    public transient Date parsedDateOfBirth;
    public transient Date parsedAccumulateValueRenewDate;
    public transient Date parsedCreateDate;
    public transient Date parsedLifetimePointRenewDate;

    @JsonKey("verified")
    private boolean verified;

    @JsonKey("targetPoint")
    private double targetPoint;

    @JsonKey("currentPoint")
    private double currentPoint;

    @JsonKey("lifetimePointValue")
    private double lifetimePointValue;

    @JsonKey("lastLifetimePointValue")
    private double lastLifetimePointValue;

    @JsonKey("alternateLookup")
    private String alternateLookup;

    @JsonKey("xilnexClientId")
    private long xilnexClientId;

    @JsonKey("firstName")
    private String firstName;

    @JsonKey("lastName")
    private String lastName;

    @JsonKey("gender")
    private String gender;

    @JsonKey("nric")
    private String nric;

    @JsonKey("email")
    private String email;

    @JsonKey("street")
    private String street;

    @JsonKey("street2")
    private String street2;

    @JsonKey("street3")
    private String street3;

    @JsonKey("homeCity")
    private String homeCity;

    @JsonKey("zipCode")
    private String zipCode;

    @JsonKey("homeState")
    private String homeState;

    @JsonKey("country")
    private String country;

    @JsonKey("race")
    private String race;

    @JsonKey("contactNumber")
    private String contactNumber;

    @JsonKey("dateOfBirth")
    private String dateOfBirth;

    @JsonKey("accountType")
    private String accountType;

    @JsonKey("allowNewsfeed")
    private boolean allowNewsfeed;

    @JsonKey("referralCode")
    private String referralCode;

    @JsonKey("avatarIcon")
    private int avatarIcon;

    @JsonKey("accumulateValueRenewDate")
    private String accumulateValueRenewDate;

    @JsonKey("createdOutlet")
    private String createdOutlet;

    public UserProfile(
            final long xilnexClientId,
            final String firstName,
            final String lastName,
            final String gender,
            final String nric,
            final String email,
            final String street,
            final String street2,
            final String street3,
            final String city,
            final String zipCode,
            final String state,
            final String country,
            final String race,
            final String contactNumber,
            final Date dateOfBirth,
            final String accountType,
            final boolean allowNewsfeed,
            final String referralCode,
            final int avatarIcon,
            final Date accumulateValueRenewDate,
            final String createdOutlet) {
        this.xilnexClientId = xilnexClientId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.nric = nric;
        this.email = email;
        this.street = street;
        this.street2 = street2;
        this.street3 = street3;
        // The constructor's city and state parameters are stored as homeCity and homeState, which
        // are the keys sent in JSON.
        this.homeCity = city;
        this.zipCode = zipCode;
        this.homeState = state;
        this.country = country;
        this.race = race;
        this.contactNumber = contactNumber;
        // A null date stays null. Otherwise it is written in the same text form the getters parse,
        // e.g. a date formats as "1990-05-01T00:00:00.000Z" with a literal Z.
        this.dateOfBirth = dateOfBirth == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).format(dateOfBirth);
        this.accountType = accountType;
        this.allowNewsfeed = allowNewsfeed;
        this.referralCode = referralCode;
        this.avatarIcon = avatarIcon;
        // Uses the same null handling and format as dateOfBirth.
        this.accumulateValueRenewDate = accumulateValueRenewDate == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).format(accumulateValueRenewDate);
        this.createdOutlet = createdOutlet;
    }

    public final String getStreet() {
        return street;
    }

    public final String getStreet2() {
        return street2;
    }

    public final String getStreet3() {
        return street3;
    }

    public final double getTargetEPToMaintain() {
        return targetEPToMaintain;
    }

    public final double getTargetEPToUpgrade() {
        return targetEPToUpgrade;
    }

    public final String getZipCode() {
        return zipCode;
    }

    public final boolean isAllowNewsfeed() {
        return allowNewsfeed;
    }

    public final boolean isEmailVerified() {
        return isEmailVerified;
    }

    public final String getAccountType() {
        return accountType;
    }

    /**
     * Parses once and caches the result. Unlike getCreateDate, there is no null check first, so a
     * null string is handed straight to DateFormatter.parse. Either caught exception yields null.
     */
    public final Date getAccumulateValueRenewDate() {
        if (parsedAccumulateValueRenewDate == null) {
            try {
                parsedAccumulateValueRenewDate = DateFormatter.parse(accumulateValueRenewDate);
            } catch (ParseException | IllegalArgumentException e) {
                parsedAccumulateValueRenewDate = null;
            }
        }

        return parsedAccumulateValueRenewDate;
    }

    public final int getAvatarIcon() {
        return avatarIcon;
    }

    public final String getHomeCity() {
        return homeCity;
    }

    public final long getXilnexClientId() {
        return xilnexClientId;
    }

    public final String getContactNumber() {
        return contactNumber;
    }

    public final String getCountry() {
        return country;
    }

    /**
     * Returns a parsed, cached date, or null when the field is absent or unparseable.
     */
    public final Date getCreateDate() {
        // Absent value short-circuits without attempting a parse.
        if (createDate == null) {
            return null;
        }
        if (parsedCreateDate == null) {
            try {
                parsedCreateDate = DateFormatter.parse(createDate);
            } catch (ParseException | IllegalArgumentException e) {
                parsedCreateDate = null;
            }
        }

        return parsedCreateDate;
    }

    public final double getCurrentPoint() {
        return currentPoint;
    }

    public final double getDerivedRate() {
        return derivedRate;
    }

    /**
     * Same lazy parse as getAccumulateValueRenewDate. Parse failure returns null rather than
     * throwing.
     */
    public final Date getDateOfBirth() {
        if (parsedDateOfBirth == null) {
            try {
                parsedDateOfBirth = DateFormatter.parse(dateOfBirth);
            } catch (ParseException | IllegalArgumentException e) {
                parsedDateOfBirth = null;
            }
        }

        return parsedDateOfBirth;
    }

    public final String getEmail() {
        return email;
    }

    public final double getEpRequiredToMaintain() {
        return epRequiredToMaintain;
    }

    public final double getEpRequiredToUpgrade() {
        return epRequiredToUpgrade;
    }

    public final String getCreatedOutlet() {
        return createdOutlet;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getGender() {
        return gender;
    }

    public final double getLastLifetimePointValue() {
        return lastLifetimePointValue;
    }

    public final String getLastName() {
        return lastName;
    }

    /**
     * Same pattern as getCreateDate: an absent string returns null before any parse.
     */
    public final Date getLifetimePointRenewDate() {
        if (lifetimePointRenewDate == null) {
            return null;
        }
        if (parsedLifetimePointRenewDate == null) {
            try {
                parsedLifetimePointRenewDate = DateFormatter.parse(lifetimePointRenewDate);
            } catch (ParseException | IllegalArgumentException e) {
                parsedLifetimePointRenewDate = null;
            }
        }

        return parsedLifetimePointRenewDate;
    }

    public final double getLifetimePointValue() {
        return lifetimePointValue;
    }

    public final String getNric() {
        return nric;
    }

    public final double getPointFactor() {
        return pointFactor;
    }

    public final String getRace() {
        return race;
    }

    public final String getReferralCode() {
        return referralCode;
    }

    public final String getHomeState() {
        return homeState;
    }
}
