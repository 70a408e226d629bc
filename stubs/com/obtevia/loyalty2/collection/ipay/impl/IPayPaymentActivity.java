// Stands in for the iPay88 payment-collection module's payment screen (no registry serves the module or
// the iPay88 SDK it wraps). There is no payment here: the screen answers at once with RESULT_OK and
// paymentStatus "00" only when a test's own call to IPayCollectionImpl.setPaidForTest(true) made
// payments paid, otherwise with a failure status and message. Closed without an answer (a cancel),
// it gives RESULT_CANCELED, Android's default.
package com.obtevia.loyalty2.collection.ipay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class IPayPaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT_ID = "paymentId";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_PAYMENT_STATUS = "paymentStatus";
    public static final String EXTRA_PAYMENT_MESSAGE = "paymentMessage";
    public static final String STATUS_PAID = "00";
    public static final String STATUS_NOT_PAID = "01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = IPayCollectionImpl.paidForTest;
        Intent result = new Intent();
        result.putExtra(EXTRA_PAYMENT_STATUS, paid ? STATUS_PAID : STATUS_NOT_PAID);
        result.putExtra(EXTRA_PAYMENT_MESSAGE, paid ? "Payment completed" : "Payment not completed");
        setResult(RESULT_OK, result);
        Log.i("IPay88", (paid ? "Paid " : "Not paid ") + getIntent().getStringExtra(EXTRA_PAYMENT_ID)
                + " of " + getIntent().getDoubleExtra(EXTRA_AMOUNT, 0));
        finish();
    }
}
