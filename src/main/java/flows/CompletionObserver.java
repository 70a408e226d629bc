package flows;

import app.dispatch.ScreenPresenter;

/**
 * The change-password form's name for observers.CompletionObserver.
 */
public class CompletionObserver extends observers.CompletionObserver {
    public CompletionObserver(ScreenPresenter presenter, int kind) {
        super(presenter, kind);
    }
}
