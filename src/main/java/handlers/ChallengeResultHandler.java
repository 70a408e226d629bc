package handlers;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.observers.DisposableCompletableObserver;
import listeners.ResultListener;
import loyalty.auth.ui.PhoneChallengeFragment2;
import my.com.pritavik.R;
import presenters.ChallengePresenter;

/**
 * Result of the phone password reset (kind 2). On success the screen leaves its loading state and
 * confirms the reset in a dialog; closing it returns the host to the sign-in methods. Errors go to
 * ResultListener.onError.
 */
public final class ChallengeResultHandler extends DisposableCompletableObserver {
    public final ChallengePresenter presenter;
    public final int kind;

    public ChallengeResultHandler(ChallengePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        PhoneChallengeFragment2 screen = (PhoneChallengeFragment2) presenter.screen;
        if (screen == null) {
            return;
        }
        if (screen.progressBar != null) {
            screen.progressBar.setVisibility(View.GONE);
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(screen.requireContext());
        builder.setMessage(screen.getString(R.string.reset_password_dialog_reset_success, screen.challengeId));
        builder.setPositiveButton(R.string.generic_ok, null);
        builder.setOnDismissListener(dialog -> {
            if (screen.listener != null) {
                screen.listener.showAuthMethodSelection();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void onError(Throwable error) {
        ResultListener listener = presenter.upstream;
        if (listener != null) {
            listener.onError(error);
        }
    }
}
