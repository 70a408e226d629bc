package listeners;

/**
 * Host of account creation: returns to the sign-in methods, or signs the new member in.
 */
public interface RegistrationListener {
    void showAuthMethodSelection();

    void showAccountLinkStep(Boolean autoLogin, String username, String password);
}
