package authflow;

/**
 * One role of the sign-in gateway activity: Receives the session of an OTP sign-in.
 */
public interface OtpChallengeListener extends navigation.OtpChallengeListener {
}
