/*
 * Gson-mapped reply carrying one session key, which is null when that key is absent.
 */
package com.obtevia.loyalty2.auth.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class SessionResponse {

	@SerializedName("sessionKey")
	private String sessionKey;

	public final String getSessionKey() { return this.sessionKey; }
}
