package app.checkout;

/**
 * Marks the screen that hosts a payment (the top-up activity): the top-up fragment keeps its host
 * as listener while attached, and a started sale reports to it.
 */
public interface PaymentListener {
}
