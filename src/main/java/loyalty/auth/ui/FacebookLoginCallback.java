package loyalty.auth.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 * All three callbacks are empty, so any result passed here is ignored.
 */
public final class FacebookLoginCallback implements FacebookCallback {

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
    }
}
