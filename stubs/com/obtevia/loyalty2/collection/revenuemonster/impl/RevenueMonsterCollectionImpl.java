// Stands in for the RevenueMonster payment-collection module (no registry serves it or the RevenueMonster SDK). A billing
// stand-in: a payment through it is not completed unless a test's own call sets it paid.
package com.obtevia.loyalty2.collection.revenuemonster.impl;

import com.obtevia.loyalty2.collection.revenuemonster.impl.repository.service.RevenueMonsterPaymentService;

public final class RevenueMonsterCollectionImpl {
    private static volatile boolean paidForTest;

    public final RevenueMonsterPaymentService service;

    public RevenueMonsterCollectionImpl(RevenueMonsterPaymentService service) {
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
