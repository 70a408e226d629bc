package app.loyalty.callbacks;

/**
 * Host of account creation, as the registration screen holds it.
 */
public interface OtpChallengeListener extends listeners.OtpChallengeListener {
}
