// Stands in for the iPay88 payment-collection module (no registry serves it or the iPay88 SDK). A billing
// stand-in: a payment through it is not completed unless a test's own call sets it paid.
package com.obtevia.loyalty2.collection.ipay.impl;

import com.obtevia.loyalty2.collection.ipay.impl.repository.service.IPayPaymentService;

public final class IPayCollectionImpl {
    static volatile boolean paidForTest;

    public final IPayPaymentService service;

    public IPayCollectionImpl(IPayPaymentService service) {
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
