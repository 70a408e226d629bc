package gateway;

import app.loyalty.auth.SerializableLists;

/**
 * Host of the automated customer lookup: opens the customer-code step.
 */
public interface LookupGatewayListener {
    void showUserDetailsStep(String username, String contact, String serialNumber, SerializableLists lookup);
}
