package app.loyalty.auth;

/**
 * What account creation answered when the account already existed and was activated: the session
 * to sign in with. A creation that answers no token yields no RegistrationResult at all.
 */
public final class RegistrationResult {
    public final SessionInfo session;

    public RegistrationResult(SessionInfo session) {
        this.session = session;
    }
}
