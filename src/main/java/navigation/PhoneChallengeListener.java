package navigation;

import app.loyalty.auth.Profile;

/**
 * Host of the phone-number challenge at registration: opens the step that follows a verified code.
 */
public interface PhoneChallengeListener {
    void showVerificationStep(String username, Profile profile);

    void showManualVerification(String username);
}
