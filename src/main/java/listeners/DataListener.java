/*
 * Callback for a session result: success, failure, and finish.
 */
package listeners;

import app.loyalty.auth.SessionInfo;

public interface DataListener {
    void onSuccess(SessionInfo sessionInfo);

    void onFailure(Throwable error);

    void onFinish();
}
