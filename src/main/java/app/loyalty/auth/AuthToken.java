/*
 * Immutable pair of access and refresh token strings, set once by the constructor.
 */
package app.loyalty.auth;

public final class AuthToken {
    public final String accessToken;
    public final String refreshToken;

    public AuthToken(String accessToken, String tokenType, String expiresIn, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}
