package authflow;

/**
 * One role of the sign-in gateway activity: Continues registration after the customer code was accepted.
 */
public interface ResultCallback extends gateway.AuthGatewayListener, app.callbacks.VerificationListener {
}
