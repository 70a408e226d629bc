package app.auth;

import android.view.View;

import app.dispatch.ScreenPresenter;
import app.store.listing.DismissDialogListener;
import app.ui.validation.DialogClickHandler;
import dialogs.DialogController;
import alert.AlertParams;
import observers.Subscriber;
import loyalty.auth.ui.ResetPasswordFragment;
import listeners.ClickListener;
import my.com.pritavik.R;

/**
 * Handles the outcome of a password-reset request. Neither callback null-checks viewRef.upstream,
 * so the screen must still be attached when they run.
 */
public final class ErrorDialogObserver extends Subscriber {
    public final ScreenPresenter viewRef;
    public final String message;

    public ErrorDialogObserver(ScreenPresenter view, String message) {
        super(0);
        this.viewRef = view;
        this.message = message;
    }

    @Override
    public void onError(Throwable throwable) {
        ResetPasswordFragment screen = (ResetPasswordFragment) viewRef.upstream;
        // Both outcomes hide the progress bar and show the form again before any dialog opens.
        View progressBar = screen.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        View formLayout = screen.formLayout;
        if (formLayout != null) {
            formLayout.setVisibility(View.VISIBLE);
        }
        DialogController dialog = new DialogController(screen.requireContext());
        String errorMessage = throwable.getMessage();
        AlertParams params = (AlertParams) dialog.params;
        params.message = errorMessage;
        // The retry handler is built around the screen, so pressing retry goes back to the screen.
        DialogClickHandler retryHandler = new DialogClickHandler(8, screen);
        params.positiveButtonText = params.context.getText(R.string.generic_retry);
        params.positiveButtonListener = retryHandler;
        // This dialog is not cancelable, so it can only be left through the retry button.
        params.cancelable = false;
        dialog.show();
    }

    @Override
    public void onComplete() {
        ResetPasswordFragment screen = (ResetPasswordFragment) viewRef.upstream;
        View progressBar = screen.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        View formLayout = screen.formLayout;
        if (formLayout != null) {
            formLayout.setVisibility(View.VISIBLE);
        }
        DialogController dialog = new DialogController(screen.requireContext());
        // The message given to the constructor fills the placeholder in the success string.
        String successText = screen.getString(R.string.reset_password_dialog_reset_success, message);
        AlertParams params = (AlertParams) dialog.params;
        params.message = successText;
        DismissDialogListener dismissListener = new DismissDialogListener(2);
        params.positiveButtonText = params.context.getText(R.string.generic_ok);
        params.positiveButtonListener = dismissListener;
        // This dialog is cancelable. Its cancel listener also goes to the screen, so back-press
        // and OK are both handled.
        params.cancelable = true;
        params.cancelListener = new ClickListener(5, screen);
        dialog.show();
    }
}
