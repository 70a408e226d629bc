package authflow;

/**
 * One role of the sign-in gateway activity: Hosts the resend-verification step.
 */
public interface StatusCallback extends callbacks.VerificationListener {
}
