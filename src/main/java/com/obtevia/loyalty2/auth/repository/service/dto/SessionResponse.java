package com.obtevia.loyalty2.auth.repository.service.dto;

/**
 * Exposes the session key exactly as received.
 */
public class SessionResponse {

	@x4.b_2("sessionKey")
	private String sessionKey;

	public final String getSessionKey() { return this.sessionKey; }
}
