/*
 * Member profile exchanged with the server as JSON through Gson: points, tier targets, address,
 * contact and account details, with dates carried as strings. The constructor builds an outgoing
 * profile from client-side values and turns its two Date arguments into strings, while fields only
 * the server supplies stay at their defaults. The date getters parse the stored strings lazily
 * with DateFormatter and cache the result in transient fields. Gson skips transient fields, so
 * these caches never enter or come from the JSON.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import util.DateFormatter;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserProfile {
    @SerializedName("accountExpiration")
    private String accountExpiration;

    @SerializedName("buddyPoint")
    private double buddyPoint;

    @SerializedName("pointFactor")
    private double pointFactor;

    @SerializedName("derivedRate")
    private double derivedRate;

    @SerializedName("epRequiredToUpgrade")
    private double epRequiredToUpgrade;

    @SerializedName("epRequiredToMaintain")
    private double epRequiredToMaintain;

    @SerializedName("targetEPToUpgrade")
    private double targetEPToUpgrade;

    @SerializedName("targetEPToMaintain")
    private double targetEPToMaintain;

    @SerializedName("createDate")
    private String createDate;

    @SerializedName("lifetimePointRenewDate")
    private String lifetimePointRenewDate;

    /**
     * The JSON key is fixed by the annotation, so the Java field name can change without altering
     * the wire format.
     */
    @SerializedName("isEmailVerified")
    private boolean isEmailVerified;

    /**
     * Parse caches for the string date fields. A null value means either not parsed yet or the
     * last parse failed; the two cases are not told apart.
     */
    public transient Date parsedDateOfBirth;
    public transient Date parsedAccumulateValueRenewDate;
    public transient Date parsedCreateDate;
    public transient Date parsedLifetimePointRenewDate;

    @SerializedName("verified")
    private boolean verified;

    @SerializedName("targetPoint")
    private double targetPoint;

    @SerializedName("currentPoint")
    private double currentPoint;

    @SerializedName("lifetimePointValue")
    private double lifetimePointValue;

    @SerializedName("lastLifetimePointValue")
    private double lastLifetimePointValue;

    @SerializedName("alternateLookup")
    private String alternateLookup;

    /**
     * Primitive long, so a JSON object without this key yields 0 rather than null.
     */
    @SerializedName("xilnexClientId")
    private long xilnexClientId;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("nric")
    private String nric;

    @SerializedName("email")
    private String email;

    @SerializedName("street")
    private String street;

    @SerializedName("street2")
    private String street2;

    @SerializedName("street3")
    private String street3;

    @SerializedName("homeCity")
    private String homeCity;

    @SerializedName("zipCode")
    private String zipCode;

    @SerializedName("homeState")
    private String homeState;

    @SerializedName("country")
    private String country;

    @SerializedName("race")
    private String race;

    @SerializedName("contactNumber")
    private String contactNumber;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("accountType")
    private String accountType;

    @SerializedName("allowNewsfeed")
    private boolean allowNewsfeed;

    @SerializedName("referralCode")
    private String referralCode;

    @SerializedName("avatarIcon")
    private int avatarIcon;

    @SerializedName("accumulateValueRenewDate")
    private String accumulateValueRenewDate;

    @SerializedName("createdOutlet")
    private String createdOutlet;

    /**
     * Only the fields passed here are set. Points, tier targets, the create and lifetime renew
     * dates and both verification flags keep 0, false or null in a profile built this way.
     */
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
        // Values are stored as given, with no trimming or checks; null strings are then left out
        // of the JSON by Gson's default.
        this.xilnexClientId = xilnexClientId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.nric = nric;
        this.email = email;
        this.street = street;
        this.street2 = street2;
        this.street3 = street3;
        // The city and state arguments go into homeCity and homeState, the fields serialised under
        // those keys.
        this.homeCity = city;
        this.zipCode = zipCode;
        this.homeState = state;
        this.country = country;
        this.race = race;
        this.contactNumber = contactNumber;
        // A null date stays null and is omitted from the JSON. A fresh SimpleDateFormat is built
        // for each call, so no formatter instance is shared between threads.
        this.dateOfBirth = dateOfBirth == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).format(dateOfBirth);
        this.accountType = accountType;
        this.allowNewsfeed = allowNewsfeed;
        this.referralCode = referralCode;
        this.avatarIcon = avatarIcon;
        // Same conversion as for dateOfBirth; getAccumulateValueRenewDate later parses this string
        // back.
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

    /**
     * Returns the value read from the isEmailVerified key; the constructor never sets it, so a
     * locally built profile reports false.
     */
    public final boolean isEmailVerified() {
        return isEmailVerified;
    }

    public final String getAccountType() {
        return accountType;
    }

    /**
     * Parses once and caches. On a ParseException or IllegalArgumentException the cache stays
     * null, so each later call tries again. Unlike getCreateDate, the raw string goes to
     * DateFormatter.parse even when it is null, and the result then depends on that method.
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
     * A missing string returns null at once. Otherwise the string is parsed on first use and
     * cached; a failed parse returns null and leaves the cache empty, so the next call retries.
     */
    public final Date getCreateDate() {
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
     * Same lazy parse as getAccumulateValueRenewDate, so a null dateOfBirth string is still passed
     * to DateFormatter.parse.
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
     * Works like getCreateDate: a null string returns early, and a failed parse returns null
     * without caching.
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
