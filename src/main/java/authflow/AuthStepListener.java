package authflow;

/**
 * One role of the sign-in gateway activity: Routes a looked-up username to its next step.
 */
public interface AuthStepListener extends callbacks.PhoneLookupListener, listeners.UsernameLookupListener {
}
