/*
 * Reacts to a password-reset Completable by restoring the reset screen's form and then showing a
 * dialog. Both outcomes first hide the progress bar and show the form again. An error then shows
 * the error text with a non-cancelable retry button. Completion shows a success text built from
 * the stored message, with an OK button and a cancel listener.
 */
package app.auth;

import android.view.View;

import app.dispatch.ScreenPresenter;
import app.store.listing.DismissDialogListener;
import app.ui.validation.DialogClickHandler;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import io.reactivex.observers.DisposableCompletableObserver;
import loyalty.auth.ui.ResetPasswordFragment;
import listeners.ClickListener;
import my.com.pritavik.R;

/**
 * Handles the outcome of a password-reset request. Neither callback null-checks viewRef.view,
 * so the screen must still be attached when they run.
 */
public final class ErrorDialogObserver extends DisposableCompletableObserver {
    public final ScreenPresenter viewRef;
    public final String message;

    public ErrorDialogObserver(ScreenPresenter view, String message) {
        super();
        this.viewRef = view;
        // Used as the format argument of the reset-success string resource when the request
        // completes.
        this.message = message;
    }

    @Override
    public void onError(Throwable throwable) {
        ResetPasswordFragment screen = (ResetPasswordFragment) viewRef.view;
        View progressBar = screen.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        View formLayout = screen.formLayout;
        if (formLayout != null) {
            formLayout.setVisibility(View.VISIBLE);
        }
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(screen.requireContext());
        String errorMessage = throwable.getMessage();
        MaterialAlertDialogBuilder params = dialog;
        params.setMessage(errorMessage);
        // Because the dialog cannot be cancelled, back press and outside taps do not close it, and
        // the user must use the retry button bound to the screen.
        DialogClickHandler retryHandler = new DialogClickHandler(8, screen);
        params.setPositiveButton(R.string.generic_retry, retryHandler);
        params.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onComplete() {
        ResetPasswordFragment screen = (ResetPasswordFragment) viewRef.view;
        View progressBar = screen.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        View formLayout = screen.formLayout;
        if (formLayout != null) {
            formLayout.setVisibility(View.VISIBLE);
        }
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(screen.requireContext());
        // getString puts the message field into the resource's format placeholder.
        String successText = screen.getString(R.string.reset_password_dialog_reset_success, message);
        MaterialAlertDialogBuilder params = dialog;
        params.setMessage(successText);
        DismissDialogListener dismissListener = new DismissDialogListener(2);
        params.setPositiveButton(R.string.generic_ok, dismissListener);
        params.setCancelable(true);
        // This dialog is cancelable, so closing it by back press or outside tap goes to this
        // listener bound to the screen rather than to the OK button's listener.
        params.setOnCancelListener(new ClickListener(5, screen));
        dialog.show();
    }
}
