package app.callbacks;

import app.loyalty.auth.SerializableLists;

/**
 * Host of the manual customer lookup: opens the customer-code step.
 */
public interface LookupListener {
    void showUserDetailsStep(String username, String contact, String serialNumber, SerializableLists lookup);
}
