package flows;

import app.dispatch.ScreenPresenter;
import observers.PresenterObserver;

/**
 * The sign-in method screen's name for PresenterObserver.
 */
public class ResultObserver extends PresenterObserver {
    public ResultObserver(ScreenPresenter presenter, int kind) {
        super(presenter, kind);
    }
}
