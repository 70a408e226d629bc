/*
 * Callback that receives one Promotion value when a result is ready.
 */
package app.callback;

import app.vouchers.Promotion;

public interface ResultListener {
    void onResult(Promotion voucher);
}
