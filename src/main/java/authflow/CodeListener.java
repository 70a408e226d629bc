package authflow;

/**
 * One role of the sign-in gateway activity: Opens the customer-code step after an automated lookup.
 */
public interface CodeListener extends gateway.LookupGatewayListener {
}
