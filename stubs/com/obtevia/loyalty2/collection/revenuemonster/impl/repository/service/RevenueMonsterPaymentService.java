// Stands in for the RevenueMonster payment-collection module's Retrofit service (the module and the RevenueMonster SDK
// are not served by any registry). The module's calls are not in this code, so it declares none.
package com.obtevia.loyalty2.collection.revenuemonster.impl.repository.service;

public interface RevenueMonsterPaymentService {
}
