package authflow;

/**
 * One role of the sign-in gateway activity: Receives finished sign-ins from every step that ends one.
 */
public interface LoginListener extends gateway.OtpChallengeListener, navigation.OtpChallengeListener, callbacks.OtpChallengeListener, app.loyalty.callbacks.OtpChallengeListener {
}
