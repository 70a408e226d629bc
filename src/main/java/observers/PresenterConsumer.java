package observers;

import app.dispatch.ScreenPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import listeners.DataListener;

/**
 * onSubscribe of a sign-in request: puts the screen, as a DataListener, in its loading state
 * (onFinish) unless the presenter was disposed.
 */
public class PresenterConsumer implements Consumer<Disposable> {
    public final ScreenPresenter presenter;
    public final int kind;

    public PresenterConsumer(ScreenPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Disposable disposable) {
        DataListener listener = (DataListener) presenter.view;
        if (listener != null) {
            listener.onFinish();
        }
    }
}
