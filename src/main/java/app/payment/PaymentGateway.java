package app.payment;

/**
 * The payment gateways that can collect a credit top-up.
 */
public enum PaymentGateway {
    IPay88,
    AlphyPay,
    RevenueMonster
}
