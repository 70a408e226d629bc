package authflow;

/**
 * One role of the sign-in gateway activity: Opens account creation when no customer record is bound.
 */
public interface VerifyListener extends app.callbacks.AuthActivity, gateway.AuthActivity {
}
