package handlers;

import presenters.ChallengePresenter;

/**
 * The OTP sign-in screen's name for ChallengeSubscribeConsumer.
 */
public class OtpSubscribeConsumer extends ChallengeSubscribeConsumer {
    public OtpSubscribeConsumer(ChallengePresenter presenter, int kind) {
        super(presenter, kind);
    }
}
