package listeners;

/**
 * Host of the email reset-password step.
 */
public interface ResetPasswordListener {
    void showAuthMethodSelection();
}
