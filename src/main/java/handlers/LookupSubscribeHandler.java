package handlers;

import app.dispatch.ScreenPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import listeners.StatusListener;

/**
 * onSubscribe of the account lookup: tells the lookup screen (StatusListener.onReady) that the
 * request has started, unless the presenter was disposed.
 */
public final class LookupSubscribeHandler implements Consumer<Disposable> {
    public final ScreenPresenter presenter;
    public final int kind;

    public LookupSubscribeHandler(ScreenPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Disposable disposable) {
        StatusListener listener = (StatusListener) presenter.view;
        if (listener != null) {
            listener.onReady();
        }
    }
}
