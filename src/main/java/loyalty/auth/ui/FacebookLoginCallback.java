package loyalty.auth.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 * A cancelled or failed Facebook login ends the selection screen's loading dialog; a failure is
 * shown. A success is ignored.
 */
public final class FacebookLoginCallback implements FacebookCallback {
    public final AuthMethodSelectionFragment fragment;

    public FacebookLoginCallback(AuthMethodSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onCancel() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(FacebookException error) {
        fragment.onError(error);
    }
}
