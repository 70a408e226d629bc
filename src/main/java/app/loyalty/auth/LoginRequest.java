package app.loyalty.auth;

import json.JsonKey;

public class LoginRequest {

    /**
     * The only field in the request, sent under the "username" key.
     */
    @JsonKey("username")
    private final String username;

    public LoginRequest(String username) {
        this.username = username;
    }

    public final String getUsername() {
        return username;
    }
}
