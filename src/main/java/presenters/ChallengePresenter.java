package presenters;

import androidx.fragment.app.Fragment;

import app.main.CallbackAdapter;
import app.presenter.Presenter;
import io.reactivex.disposables.CompositeDisposable;
import listeners.ResultListener;

/**
 * Presenter of the code-challenge screens (OTP sign-in, phone registration, phone password reset).
 * repository wraps the auth repository; upstream receives the code-request results and screen the
 * verification result. Both are dropped on dispose, so late results reach nobody.
 */
public final class ChallengePresenter implements Presenter {
    public final CallbackAdapter repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ResultListener upstream;
    public Fragment screen;

    public ChallengePresenter(CallbackAdapter repository, ResultListener upstream, Fragment screen) {
        this.repository = repository;
        this.upstream = upstream;
        this.screen = screen;
    }

    @Override
    public void dispose() {
        disposables.dispose();
        upstream = null;
        screen = null;
    }
}
