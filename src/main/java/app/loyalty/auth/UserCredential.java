package app.loyalty.auth;

/**
 * A username (principal) with its password or access token (credential), as typed on the
 * registration form; the Facebook path fills the fields after construction.
 */
public final class UserCredential {
    public String principal;
    public String credential;

    public UserCredential() {
    }

    public UserCredential(String principal, String credential) {
        this.principal = principal;
        this.credential = credential;
    }
}
