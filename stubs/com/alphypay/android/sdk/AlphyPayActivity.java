// Stands in for the AlphyPay payment SDK's payment screen (no registry serves the SDK). There is
// no payment here: the screen finishes at once with the payment not completed (RESULT_CANCELED),
// unless a test's own call to setPaidForTest(true) makes it answer paid.
package com.alphypay.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class AlphyPayActivity extends Activity {
    public static final String EXTRA_PAYMENT_STATUS = "paymentStatus";
    public static final String EXTRA_PAYMENT_MESSAGE = "paymentMessage";
    public static final String STATUS_PAID = "00";
    public static final String STATUS_NOT_PAID = "0";

    private static volatile boolean paidForTest;

    /** Only tests call this: makes the next payments answer paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = paidForTest;
        Intent result = new Intent();
        result.putExtra(EXTRA_PAYMENT_STATUS, paid ? STATUS_PAID : STATUS_NOT_PAID);
        result.putExtra(EXTRA_PAYMENT_MESSAGE, paid ? "Payment completed" : "Payment not completed");
        setResult(paid ? RESULT_OK : RESULT_CANCELED, result);
        Log.i("AlphyPay", paid ? "Payment completed (test)" : "Payment not completed");
        finish();
    }
}
