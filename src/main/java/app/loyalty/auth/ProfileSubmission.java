/*
 * Immutable pairing of a profile with one credential: the two-argument constructor fills only the
 * fallback, the three-argument one only the primary, leaving the other null.
 */
package app.loyalty.auth;

/**
 * Holds a profile together with either a primary or a fallback credential.
 */
public final class ProfileSubmission {
    
    public final Profile profile;
    public final UserCredential primaryVersion;
    public final UserCredential fallbackVersion;

    /**
     * Callers must check which credential is non-null before using it.
     */
    public ProfileSubmission(Profile profile, UserCredential fallbackVersion) {
        AuthProvider provider = AuthProvider.XILNEX;
        this.profile = profile;
        this.primaryVersion = null;
        this.fallbackVersion = fallbackVersion;
    }

    public ProfileSubmission(Profile profile, UserCredential primaryVersion, boolean redacted) {
        AuthProvider provider = AuthProvider.XILNEX;
        this.profile = profile;
        this.primaryVersion = primaryVersion;
        this.fallbackVersion = null;
    }
}
