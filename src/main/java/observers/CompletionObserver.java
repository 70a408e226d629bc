package observers;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dispatch.ScreenPresenter;
import app.store.listing.ClickDispatcher;
import app.ui.validation.DialogClickHandler;
import io.reactivex.observers.DisposableCompletableObserver;
import loyalty.auth.ui.EditProfileChangePasswordFragment;
import loyalty.auth.ui.ResendEmailVerificationFragment;
import my.com.pritavik.R;

/**
 * Result of a profile request that answers with no body; kind names the screen (the presenter's
 * view). Kind 0, change password: success confirms it in a dialog whose OK finishes the screen with
 * RESULT_OK, an error goes to the screen's showError. Kind 3, resend verification email: success
 * tells the user to check the mail, an error shows its message with a retry. Nothing is shown once
 * the presenter was disposed.
 */
public class CompletionObserver extends DisposableCompletableObserver {
    public final ScreenPresenter presenter;
    public final int kind;

    public CompletionObserver(ScreenPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        if (presenter.view == null) {
            return;
        }
        if (kind == 3) {
            ResendEmailVerificationFragment screen = (ResendEmailVerificationFragment) presenter.view;
            if (screen.progressBar != null) {
                screen.progressBar.setVisibility(View.GONE);
            }
            if (screen.alertView != null) {
                screen.alertView.showDescription(screen.getString(R.string.fui_email_verification_content));
            }
            return;
        }
        EditProfileChangePasswordFragment screen = (EditProfileChangePasswordFragment) presenter.view;
        if (screen.progressBar != null) {
            screen.progressBar.setVisibility(View.GONE);
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(screen.requireContext());
        builder.setMessage(R.string.auth_password_changed);
        builder.setPositiveButton(R.string.generic_ok, new DialogClickHandler(6, screen));
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.view == null) {
            return;
        }
        if (kind == 3) {
            ResendEmailVerificationFragment screen = (ResendEmailVerificationFragment) presenter.view;
            if (screen.progressBar != null) {
                screen.progressBar.setVisibility(View.GONE);
            }
            if (screen.alertView != null) {
                screen.alertView.showWithPositive(error.getMessage(), screen.getString(R.string.generic_retry),
                        new ClickDispatcher(20, screen));
            }
            return;
        }
        ((EditProfileChangePasswordFragment) presenter.view).showError(error);
    }
}
