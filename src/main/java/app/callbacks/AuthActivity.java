package app.callbacks;

import app.loyalty.auth.Profile;

/**
 * Host of the manual customer lookup: opens account creation without a customer profile.
 */
public interface AuthActivity {
    void showVerificationStep(String username, Profile profile);
}
