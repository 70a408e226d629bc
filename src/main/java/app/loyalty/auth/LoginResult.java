/*
 * Immutable pairing of a token string with the user's Profile.
 */
package app.loyalty.auth;

public final class LoginResult {
    public final String token;
    public final Profile user;

    public LoginResult(String token, Profile user) {
        this.token = token;
        this.user = user;
    }
}
