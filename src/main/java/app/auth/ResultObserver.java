/*
 * Handles two single-value results for the verification screen, with kind choosing the branch.
 * Kind 0 takes a linked-account result and updates the screen's stored serial and description. Any
 * other kind takes a login result and hands the token and profile to the gateway activity for the
 * next step. Errors in either branch hide loading and show the error message in a non-cancelable
 * dialog, and all branches skip the work when the presenter holds no screen.
 */
package app.auth;

import app.dispatch.ScreenPresenter;
import app.loyalty.auth.LinkedAccount;
import app.loyalty.auth.LoginResult;
import app.loyalty.auth.Profile;
import app.store.listing.DismissDialogListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import io.reactivex.observers.DisposableSingleObserver;
import loyalty.auth.ui.XilnexVerificationFragment;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;
import my.com.pritavik.R;
import gateway.AuthGatewayListener;

public final class ResultObserver extends DisposableSingleObserver {
    /**
     * 0 selects the linked-account handling and every other value, for example 1, selects the
     * login handling, in both callbacks.
     */
    public final int kind;
    public final ScreenPresenter viewRef;

    public ResultObserver(ScreenPresenter view, int i) {
        super();
        viewRef = view;
        this.kind = i;
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                LinkedAccount linkedAccount = (LinkedAccount) result;
                XilnexVerificationFragment xilnexVerificationFragment = (XilnexVerificationFragment) this.viewRef.view;
                if (xilnexVerificationFragment != null) {
                    // The new serial is stored on the screen; the description greets the username
                    // next to the screen's loginId.
                    String displayName = linkedAccount.number;
                    // Every branch calls hideLoading first, so the progress state is cleared
                    // before any new text, next step or dialog appears.
                    xilnexVerificationFragment.hideLoading();
                    xilnexVerificationFragment.displayName = displayName;
                    xilnexVerificationFragment.descriptionText.setText(xilnexVerificationFragment.getString(R.string.xilnex_verification_description, xilnexVerificationFragment.username, xilnexVerificationFragment.loginId));
                    break;
                }
                break;
            default:
                LoginResult loginResult = (LoginResult) result;
                XilnexVerificationFragment xilnexVerificationFragment2 = (XilnexVerificationFragment) this.viewRef.view;
                if (xilnexVerificationFragment2 != null) {
                    Profile profile = loginResult.user;
                    xilnexVerificationFragment2.hideLoading();
                    AuthGatewayListener authGatewayListener = xilnexVerificationFragment2.listener;
                    // With no listener, loading is still hidden but no next step is started.
                    if (authGatewayListener != null) {
                        String username = xilnexVerificationFragment2.username;
                        // The cast requires the listener to be the gateway activity; any other
                        // implementation throws ClassCastException here.
                        PritaVikAuthGatewayActivity pritaVikAuthGatewayActivity = (PritaVikAuthGatewayActivity) authGatewayListener;
                        // The token is assigned before showVerificationStep is called, so it is
                        // already set during that call.
                        pritaVikAuthGatewayActivity.verificationToken = loginResult.token;
                        pritaVikAuthGatewayActivity.showVerificationStep(username, profile);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 0:
                XilnexVerificationFragment xilnexVerificationFragment = (XilnexVerificationFragment) this.viewRef.view;
                if (xilnexVerificationFragment != null) {
                    xilnexVerificationFragment.hideLoading();
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(xilnexVerificationFragment.requireContext());
                    String message = error.getMessage();
                    MaterialAlertDialogBuilder params = alertDialogBuilder;
                    params.setMessage(message);
                    // Non-cancelable, so back press and outside taps do not close it; only the OK
                    // button with its dismiss listener does.
                    params.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(R.string.generic_ok, new DismissDialogListener(6));
                    alertDialogBuilder.show();
                    break;
                }
                break;
            default:
                // Same handling as kind 0, differing only in the argument given to the dismiss
                // listener.
                XilnexVerificationFragment xilnexVerificationFragment2 = (XilnexVerificationFragment) this.viewRef.view;
                if (xilnexVerificationFragment2 != null) {
                    xilnexVerificationFragment2.hideLoading();
                    MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(xilnexVerificationFragment2.requireContext());
                    String message2 = error.getMessage();
                    MaterialAlertDialogBuilder params2 = alertDialogBuilder2;
                    params2.setMessage(message2);
                    params2.setCancelable(false);
                    alertDialogBuilder2.setPositiveButton(R.string.generic_ok, new DismissDialogListener(7));
                    alertDialogBuilder2.show();
                    break;
                }
                break;
        }
    }
}
