package handlers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import listeners.ResultListener;
import presenters.ChallengePresenter;

/**
 * onSubscribe of a code-challenge request: puts the challenge screen in its loading state
 * (ResultListener.onComplete) unless the presenter was disposed. Kind 0 is the code request, 1 the
 * verification; both show the same state.
 */
public class ChallengeSubscribeConsumer implements Consumer<Disposable> {
    public final ChallengePresenter presenter;
    public final int kind;

    public ChallengeSubscribeConsumer(ChallengePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Disposable disposable) {
        ResultListener listener = presenter.upstream;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
