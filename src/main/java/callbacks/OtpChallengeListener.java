package callbacks;

import app.loyalty.auth.SessionInfo;

/**
 * Host of the password step: receives the session, or opens the resend-verification step.
 */
public interface OtpChallengeListener {
    void onLoginResult(SessionInfo sessionInfo);

    void showLoginStep(String username);
}
