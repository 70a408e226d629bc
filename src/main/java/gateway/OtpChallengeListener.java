package gateway;

import app.loyalty.auth.SessionInfo;

/**
 * Host that receives the session of a finished sign-in.
 */
public interface OtpChallengeListener {
    void onLoginResult(SessionInfo sessionInfo);
}
