package callback;

import java.util.List;

import app.dispatch.ScreenPresenter;
import io.reactivex.functions.Consumer;
import loyalty.inbox.ui.InboxListFragment;

/**
 * Hands the inbox query's results to the inbox list screen of a presenter. Kinds 0 and 2 take the
 * list of messages, kinds 1 and 3 the error. Nothing is shown once the presenter has let go of
 * its screen.
 */
public final class PresenterCallback implements Consumer<Object> {
    public final ScreenPresenter presenter;
    public final int kind;

    public PresenterCallback(ScreenPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        InboxListFragment screen = (InboxListFragment) presenter.view;
        if (screen == null) {
            return;
        }
        switch (kind) {
            case 0:
            case 2:
                screen.showMessages((List) value);
                return;
            default:
                screen.showError((Throwable) value);
        }
    }
}
