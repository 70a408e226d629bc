package callback;

import app.vouchers.Promotion;

public interface ValueCallback {
    void onDone();

    void onFailure(Throwable th);

    /**
     * Delivers a single Promotion, unlike the list-based callbacks.
     */
    void onValue(Promotion promotion);
}
