package flows;

import app.dispatch.ScreenPresenter;
import observers.PresenterConsumer;

/**
 * The sign-in method screen's name for PresenterConsumer.
 */
public class SuccessCallback extends PresenterConsumer {
    public SuccessCallback(ScreenPresenter presenter, int kind) {
        super(presenter, kind);
    }
}
