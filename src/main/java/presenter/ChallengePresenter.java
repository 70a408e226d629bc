package presenter;

import app.presenter.Presenter;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the membership screens (card history, credit top-up): view is the screen, repository
 * the membership repository its requests go through. dispose() cancels the running requests and
 * drops the screen, so late results reach nobody.
 */
public final class ChallengePresenter implements Presenter {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Object view;
    public Object repository;

    public ChallengePresenter(Object view, Object repository) {
        this.view = view;
        this.repository = repository;
    }

    /** Loads the top-up messages; the view gets showLoading, then onLoaded or showError. */
    public final void loadChallenges(String token) {
        PresenterObserver observer = new PresenterObserver(this, 2);
        ((app.loyalty.MembershipRepository) repository).getTopUpMessages(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new PresenterAction(this, 3))
                .subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void dispose() {
        disposables.dispose();
        view = null;
    }
}
