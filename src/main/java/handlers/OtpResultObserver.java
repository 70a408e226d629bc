package handlers;

import app.loyalty.auth.LinkedAccount;
import app.loyalty.auth.SessionInfo;
import io.reactivex.observers.DisposableSingleObserver;
import listeners.ResultListener;
import loyalty.auth.ui.OtpChallengeFragment;
import presenters.ChallengePresenter;

/**
 * Result of the OTP sign-in screen's two requests. Kind 0 receives the OTP request's LinkedAccount
 * and passes it to the screen as a ResultListener; kind 1 receives the verified session and hands
 * it to the screen's onVerified. Errors of both go to ResultListener.onError. Nothing is delivered
 * once the presenter is disposed.
 */
public final class OtpResultObserver extends DisposableSingleObserver<Object> {
    public final ChallengePresenter presenter;
    public final int kind;

    public OtpResultObserver(ChallengePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        if (kind == 0) {
            ResultListener listener = presenter.upstream;
            if (listener != null) {
                listener.onResult((LinkedAccount) value);
            }
        } else {
            OtpChallengeFragment screen = (OtpChallengeFragment) presenter.screen;
            if (screen != null) {
                screen.onVerified((SessionInfo) value);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        ResultListener listener = presenter.upstream;
        if (listener != null) {
            listener.onError(error);
        }
    }
}
