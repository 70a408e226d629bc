/*
 * Callback receiving Profile items, a done signal, or a failure.
 */
package listeners;

import app.loyalty.auth.Profile;

public interface StateListener {
    void onItem(Profile profile);

    void onDone();

    void onFailure(Throwable error);
}
