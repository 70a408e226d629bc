package authflow;

/**
 * One role of the sign-in gateway activity: Opens the customer-code step after a manual lookup.
 */
public interface LookupListener extends app.callbacks.LookupListener {
}
