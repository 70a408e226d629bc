/*
 * Immutable login session holding a username, user id, token, token source, verification flag and
 * two timestamps. Gson stores it as JSON under short keys, and Android parcels pass it between
 * components. isValid decides whether a session may be kept, rejecting blank strings and past
 * expiry. The parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.obtevia.loyalty2.common.session;

import parcelables.ParcelableFactory;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class UserSession implements Parcelable {
    /* General properties */
    @SerializedName("un")
    private final String username;
    @SerializedName("uid")
    private final String userId;

    @SerializedName("isVerified")
    private final boolean isVerified;

    @SerializedName("tokenSource")
    private final String tokenSource;
    @SerializedName("token")
    private final String token;

    @SerializedName("expiredOn")
    private final Date expiredOn;
    @SerializedName("lastLoginDateTime")
    private final Date lastLoginDateTime;

    public UserSession(
            final String username,
            final String userId,
            final String tokenSource,
            final String token,
            final boolean isVerified,
            final Date lastLoginDateTime,
            final Date expiredOn) {
        // Usernames are normalised here, so "  User1 " is stored as "user1"; the parcel
        // constructor keeps the string it reads without this step.
        this.username = username == null ? null : username.toLowerCase().trim();
        this.userId = userId;
        this.tokenSource = tokenSource.toLowerCase();
        this.token = token;

        this.isVerified = isVerified;
        this.lastLoginDateTime = lastLoginDateTime;
        this.expiredOn = expiredOn;
    }

    public final String getToken() {
        return token;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUsername() {
        return username;
    }

    /**
     * A null username passes but a blank one fails. A null expiry never expires, and an expiry
     * equal to the current instant still counts as valid, because only a strictly earlier date
     * fails.
     */
    public final boolean isValid() {
        if (username != null && username.trim().isEmpty()) {
            return false;
        } else if (userId.trim().isEmpty()) {
            return false;
        } else if (token.trim().isEmpty()) {
            return false;
        } else if (tokenSource.trim().isEmpty()) {
            return false;
        }

        final Date current = new Date();
        return expiredOn == null || !expiredOn.before(current);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(username);
        dest.writeString(userId);
        dest.writeString(tokenSource);
        dest.writeString(token);
        dest.writeByte(isVerified ? (byte) 1 : (byte) 0);
        // A null date is written as -1 so that a long is always present; the parcel constructor
        // turns -1 back into null.
        dest.writeLong(lastLoginDateTime == null ? -1 : lastLoginDateTime.getTime());
        dest.writeLong(expiredOn == null ? -1 : expiredOn.getTime());
    }

    public UserSession(final Parcel in) {
        username = in.readString();
        userId = in.readString();
        tokenSource = in.readString();
        token = in.readString();
        isVerified = in.readByte() != 0;

        final long lastLoginDateTime = in.readLong();
        this.lastLoginDateTime = lastLoginDateTime == -1 ? null : new Date(lastLoginDateTime);
        final long expiredOn = in.readLong();
        this.expiredOn = expiredOn == -1 ? null : new Date(expiredOn);
    }

    public static final Creator<UserSession> CREATOR = new ParcelableFactory(9);
}
