package authflow;

/**
 * One role of the sign-in gateway activity: Hosts account creation and what follows it.
 */
public interface ConsentListener extends gateway.GatewayListener, app.loyalty.callbacks.RegistrationListener {
}
