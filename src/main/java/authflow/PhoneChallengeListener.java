package authflow;

/**
 * One role of the sign-in gateway activity: Continues registration after the phone-number challenge.
 */
public interface PhoneChallengeListener extends navigation.PhoneChallengeListener {
}
