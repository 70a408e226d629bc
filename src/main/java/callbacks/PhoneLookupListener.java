package callbacks;

/**
 * Host of the phone-number lookup: opens the step for a registered or new number.
 */
public interface PhoneLookupListener {
    void showAuthStep(String username, boolean registered);
}
