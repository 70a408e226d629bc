/*
 * Receives the outcome of an account-creation Maybe and shows it on the create-account screen held
 * by the presenter. A success passes the submitted profile and the result to the screen, and an
 * empty completion passes the same profile with a null result. An error dismisses the progress
 * dialog, shows the error text in a dialog and logs a failure event. Each callback does nothing
 * when the presenter no longer holds a screen.
 */
package app.auth;

import android.app.Dialog;

import app.dispatch.ScreenPresenter;
import app.loyalty.auth.ProfileSubmission;
import app.loyalty.auth.RegistrationResult;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import io.reactivex.observers.DisposableMaybeObserver;
import loyalty.auth.ui.UserCreateAccountFragment;
import config.RemoteConfig;
import my.com.pritavik.R;

public final class AccountCreationObserver extends DisposableMaybeObserver {
    public final ScreenPresenter viewRef;
    public final ProfileSubmission request;

    public AccountCreationObserver(ScreenPresenter view, ProfileSubmission request) {
        super();
        this.viewRef = view;
        this.request = request;
    }

    @Override
    public void onSuccess(Object value) {
        RegistrationResult registrationResult = (RegistrationResult) value;
        // The presenter's view is null once the screen is detached, so all three callbacks check
        // it before touching the screen.
        UserCreateAccountFragment screen = (UserCreateAccountFragment) viewRef.view;
        if (screen != null) {
            screen.showRegistrationResult(request, registrationResult);
        }
    }

    @Override
    public void onError(Throwable error) {
        UserCreateAccountFragment screen = (UserCreateAccountFragment) viewRef.view;
        if (screen != null) {
            Dialog progressDialog = screen.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(screen.requireContext());
            String message = error.getMessage();
            MaterialAlertDialogBuilder params = dialog;
            params.setMessage(message);
            dialog.setPositiveButton(R.string.generic_ok, null);
            params.setCancelable(true);
            dialog.show();

            // The event sends the screen's createdAccount value along with the fixed failure key.
            RemoteConfig.logEvent("loyalty:auth:registration:accountCreation-fail", screen.createdAccount);
        }
    }

    @Override
    public void onComplete() {
        UserCreateAccountFragment screen = (UserCreateAccountFragment) viewRef.view;
        if (screen != null) {
            screen.showRegistrationResult(request, null);
        }
    }

}
