package inboxobserver;

import java.util.ArrayList;

import app.dispatch.ScreenPresenter;
import io.reactivex.observers.DisposableCompletableObserver;
import loyalty.inbox.ui.InboxListFragment;

/**
 * Tells the inbox list how a change to the inbox went. Kind 0 follows deleting the selected
 * message (the live list shows the change itself), kind 1 follows emptying the inbox after a
 * failed read (the list is then empty). A failure is shown on the list. Nothing is shown once the
 * presenter has let go of its screen.
 */
public final class InboxActionObserver extends DisposableCompletableObserver {
    public final ScreenPresenter presenter;
    public final int kind;

    public InboxActionObserver(ScreenPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        InboxListFragment screen = (InboxListFragment) presenter.view;
        if (screen == null) {
            return;
        }
        if (kind == 0) {
            screen.selectedMessage = null;
        } else {
            screen.showMessages(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable error) {
        InboxListFragment screen = (InboxListFragment) presenter.view;
        if (screen != null) {
            screen.showError(error);
        }
    }
}
