/*
 * Callback receiving a LinkedAccount result, an error, or completion.
 */
package listeners;

import app.loyalty.auth.LinkedAccount;

public interface ResultListener {
    void onComplete();

    void onError(Throwable error);

    void onResult(LinkedAccount linkedAccount);
}
