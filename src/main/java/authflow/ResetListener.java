package authflow;

/**
 * One role of the sign-in gateway activity: Hosts the reset-password steps.
 */
public interface ResetListener extends callbacks.PhoneResetListener, listeners.ResetPasswordListener, callbacks.AuthListener {
}
