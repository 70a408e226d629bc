package navigation;

import app.loyalty.auth.SessionInfo;

/**
 * Host of the OTP sign-in step: receives the session once the code is accepted.
 */
public interface OtpChallengeListener {
    void onLoginResult(SessionInfo sessionInfo);
}
