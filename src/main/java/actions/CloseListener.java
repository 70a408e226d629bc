package actions;

import android.view.View;

import config.RemoteConfig;

/**
 * Login button of a session-expired alert: opens sign-in from the clicked view's context.
 */
public final class CloseListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        RemoteConfig.navigator.openLogin(view.getContext());
    }
}
