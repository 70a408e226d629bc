package observers;

import app.dispatch.ScreenPresenter;
import app.loyalty.auth.SessionInfo;
import io.reactivex.observers.DisposableSingleObserver;
import listeners.DataListener;

/**
 * Result of a sign-in request: the session goes to the screen's DataListener.onSuccess, an error
 * to onFailure, unless the presenter was disposed.
 */
public class PresenterObserver extends DisposableSingleObserver<SessionInfo> {
    public final ScreenPresenter presenter;
    public final int kind;

    public PresenterObserver(ScreenPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(SessionInfo session) {
        DataListener listener = (DataListener) presenter.view;
        if (listener != null) {
            listener.onSuccess(session);
        }
    }

    @Override
    public void onError(Throwable error) {
        DataListener listener = (DataListener) presenter.view;
        if (listener != null) {
            listener.onFailure(error);
        }
    }
}
