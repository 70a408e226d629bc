// Stands in for the AlphyPay payment-collection module (no registry serves it or the AlphyPay SDK). A billing
// stand-in: a payment through it is not completed unless a test's own call sets it paid.
package com.obtevia.loyalty2.collection.alphypay.impl;

import com.obtevia.loyalty2.collection.alphypay.impl.repository.service.AlphyPayPaymentService;

public final class AlphyPayCollectionImpl {
    private static volatile boolean paidForTest;

    public final AlphyPayPaymentService service;

    public AlphyPayCollectionImpl(AlphyPayPaymentService service) {
        this.service = service;
    }

    /** Only tests call this: makes payments through this gateway answer paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Whether a payment through this gateway completed. */
    public boolean isPaymentCompleted() {
        return paidForTest;
    }
}
