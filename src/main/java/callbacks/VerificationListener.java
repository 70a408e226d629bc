package callbacks;

/**
 * Host of the resend-verification step.
 */
public interface VerificationListener {
    void showAuthMethodSelection();
}
