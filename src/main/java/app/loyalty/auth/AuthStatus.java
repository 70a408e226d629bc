package app.loyalty.auth;

import json.JsonKey;

/**
 * JsonKey names tie fields to payload keys; only registered has a getter, so the others are never
 * read here.
 */
public class AuthStatus {

    @JsonKey("registered")
    private final boolean registered;

    @JsonKey("xilnexClientId")
    private final Long xilnexClientId;

    @JsonKey("authProvider")
    private final AuthProvider authProvider;

    public AuthStatus(boolean registered, Long xilnexClientId, AuthProvider authProvider) {
        this.registered = registered;
        this.xilnexClientId = xilnexClientId;
        this.authProvider = authProvider;
    }

    public final boolean getRegistered() {
        return registered;
    }
}
