package app.callbacks;

import app.loyalty.auth.Profile;

/**
 * Host of the customer-code step: opens account creation with the customer's profile.
 */
public interface VerificationListener extends gateway.AuthGatewayListener {
    void showVerificationStep(String username, Profile profile);
}
