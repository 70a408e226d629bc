package handlers;

import presenters.ChallengePresenter;

/**
 * The phone password-reset screen's name for ChallengeSubscribeConsumer.
 */
public class ChallengeSubscribeHandler extends ChallengeSubscribeConsumer {
    public ChallengeSubscribeHandler(ChallengePresenter presenter, int kind) {
        super(presenter, kind);
    }
}
