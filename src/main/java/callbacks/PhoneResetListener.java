package callbacks;

/**
 * Host of the phone reset-password steps: goes back to the sign-in methods when done.
 */
public interface PhoneResetListener {
    void showAuthMethodSelection();
}
