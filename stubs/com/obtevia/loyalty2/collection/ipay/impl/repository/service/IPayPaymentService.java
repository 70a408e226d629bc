// Stands in for the iPay88 payment-collection module's Retrofit service (the module and the iPay88 SDK
// are not served by any registry). The module's calls are not in this code, so it declares none.
package com.obtevia.loyalty2.collection.ipay.impl.repository.service;

public interface IPayPaymentService {
}
