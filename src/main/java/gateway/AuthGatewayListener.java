package gateway;

import app.loyalty.auth.Profile;

/**
 * Host of the customer-code step: opens account creation with the customer's profile.
 */
public interface AuthGatewayListener {
    void showVerificationStep(String username, Profile profile);
}
