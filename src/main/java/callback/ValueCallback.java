/*
 * Display listener for loading state, an error alert, or one Promotion.
 */
package callback;

import app.vouchers.Promotion;

public interface ValueCallback {
    void showLoading();

    void showErrorAlert(Throwable th);

    void showCatalogue(Promotion promotion);
}
