package authflow;

/**
 * One role of the sign-in gateway activity: Starts the flow for the chosen sign-in method.
 */
public interface AuthActivity extends gateway.ParentListener {
}
