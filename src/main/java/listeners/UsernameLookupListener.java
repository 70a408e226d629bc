package listeners;

/**
 * Host of the email lookup: opens the step for a registered or new account.
 */
public interface UsernameLookupListener {
    void showAuthStep(String username, boolean registered);
}
