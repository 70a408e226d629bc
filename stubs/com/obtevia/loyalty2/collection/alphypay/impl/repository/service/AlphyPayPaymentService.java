// Stands in for the AlphyPay payment-collection module's Retrofit service (the module and the AlphyPay SDK
// are not served by any registry). The module's calls are not in this code, so it declares none.
package com.obtevia.loyalty2.collection.alphypay.impl.repository.service;

public interface AlphyPayPaymentService {
}
