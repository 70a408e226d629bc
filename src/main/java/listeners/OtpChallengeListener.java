package listeners;

import app.loyalty.auth.SessionInfo;

/**
 * Host of account creation: signs in with the session of an already activated account.
 */
public interface OtpChallengeListener {
    void onLoginResult(SessionInfo sessionInfo);
}
