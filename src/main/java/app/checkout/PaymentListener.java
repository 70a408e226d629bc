package app.checkout;

import actions.ActionResult;

/**
 * Marks the screen that hosts a payment (the top-up activity): the top-up fragment keeps its host
 * as listener while attached, and a started sale reports to it.
 */
public interface PaymentListener {
    /** The sale's payment was created: the host starts the gateway's payment screen for it (request 10001). */
    void startPayment(ActionResult payment);
}
