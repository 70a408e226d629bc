package handlers;

import app.loyalty.auth.AuthToken;
import io.reactivex.observers.DisposableMaybeObserver;
import listeners.ResultListener;
import loyalty.auth.ui.PhoneChallengeFragment;
import presenters.ChallengePresenter;

/**
 * Result of the phone registration code check. The verified AuthToken goes to the screen's
 * onVerificationSuccess. An answer without details (an empty Maybe) still passed the check, so the
 * screen gets a token built from the identifier, serial and code that were sent, without a
 * verified token. Errors go to ResultListener.onError.
 */
public final class ChallengeVerificationObserver extends DisposableMaybeObserver<AuthToken> {
    public final ChallengePresenter presenter;
    public final String identifier;
    public final String serial;
    public final String code;

    public ChallengeVerificationObserver(ChallengePresenter presenter, String identifier, String serial, String code) {
        this.presenter = presenter;
        this.identifier = identifier;
        this.serial = serial;
        this.code = code;
    }

    @Override
    public void onSuccess(AuthToken token) {
        PhoneChallengeFragment screen = (PhoneChallengeFragment) presenter.screen;
        if (screen != null) {
            screen.onVerificationSuccess(token);
        }
    }

    @Override
    public void onComplete() {
        onSuccess(new AuthToken(identifier, serial, code, null));
    }

    @Override
    public void onError(Throwable error) {
        ResultListener listener = presenter.upstream;
        if (listener != null) {
            listener.onError(error);
        }
    }
}
