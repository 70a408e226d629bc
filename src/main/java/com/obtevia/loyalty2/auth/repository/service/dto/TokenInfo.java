/*
 * Gson-mapped token details. The two date strings are parsed through DateFormatter on first
 * request and cached in transient fields, which Gson's default settings skip.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

import util.DateFormatter;

import java.text.ParseException;
import java.util.Date;

public class TokenInfo {

    @SerializedName("token")
    private String token;

    @SerializedName("expiredOn")
    private String expiredOn;

    @SerializedName("tokenSource")
    private String tokenSource;

    @SerializedName("isVerified")
    private boolean verified;

    @SerializedName("uid")
    private String uid;

	@SerializedName("lastLoginDateTime")
	private String lastLoginDateTime;

	/**
	 * This field is public, so a caller can overwrite or reset the cache directly.
	 */
	public transient Date expiredOnDate;

	public transient Date lastLoginDate;

	/**
	 * A parse failure stores null, so the cache stays empty and every later call parses again.
	 */
	public final Date getLastLoginDate() {

		if (lastLoginDate == null) {
			try {
				lastLoginDate = DateFormatter.parse(lastLoginDateTime);
			} catch (IllegalArgumentException | ParseException e) {
				lastLoginDate = null;
			}
		}
		return lastLoginDate;
	}

	public final String getToken() { return this.token; }

    /**
     * Uses the same lazy parse as the last login date, applied to expiredOn.
     */
    public final Date getExpiredOnDate() {
        if (expiredOnDate == null) {
            try {
                expiredOnDate = DateFormatter.parse(expiredOn);
            } catch (IllegalArgumentException | ParseException e) {
                expiredOnDate = null;
            }
        }
        return expiredOnDate;
    }

    public final String getTokenSource() { return this.tokenSource; }

    public final String getUid() { return this.uid; }

    public final boolean isVerified() { return verified; }
}
