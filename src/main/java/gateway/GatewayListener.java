package gateway;

import app.loyalty.auth.Profile;

/**
 * Host that opens the account-creation step after a Facebook sign-in.
 */
public interface GatewayListener {
    void showVerificationStep(String username, Profile profile);
}
