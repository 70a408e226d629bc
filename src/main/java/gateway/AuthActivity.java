package gateway;

import app.loyalty.auth.Profile;

/**
 * Host of the automated customer lookup: opens account creation when no customer is found.
 */
public interface AuthActivity {
    void showVerificationStep(String username, Profile profile);
}
