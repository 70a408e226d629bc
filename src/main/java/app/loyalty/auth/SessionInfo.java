package app.loyalty.auth;

import java.util.Date;

/**
 * The outcome of a sign-in: the token the backend issued and who it belongs to. loggedIn is the
 * token's verified flag; an unverified account is sent to the resend-verification step.
 */
public final class SessionInfo {
    public final String tokenSource;
    public final String userId;
    public final String username;
    public final String token;
    public final boolean loggedIn;
    public final Date expiredOn;
    public final Date lastLoginDateTime;

    public SessionInfo(String tokenSource, String userId, String username, String token, boolean loggedIn, Date expiredOn, Date lastLoginDateTime) {
        this.tokenSource = tokenSource;
        this.userId = userId;
        this.username = username;
        this.token = token;
        this.loggedIn = loggedIn;
        this.expiredOn = expiredOn;
        this.lastLoginDateTime = lastLoginDateTime;
    }
}
