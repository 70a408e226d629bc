/*
 * Answers a tap on the profile alert: kind 0 opens sign-in, and every other kind reloads the
 * account with the stored session's token.
 */
package listeners;

import android.view.View;

import com.obtevia.loyalty2.common.session.UserSession;

import config.RemoteConfig;
import my.com.pritavik.activity.ProfileActivity;

/**
 * Buttons of the profile screen's alert. kind 0: the session expired, sign in again; 1: load the
 * profile again.
 */
public final class AlertClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public AlertClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            RemoteConfig.navigator.openLogin(activity);
            return;
        }
        // With no stored session there is no token to reload with, so the tap opens sign-in
        // instead, as for kind 0.
        UserSession session = activity.sessionStore.currentSession;
        if (session != null) {
            activity.presenter.loadAccount(session.getToken());
        } else {
            RemoteConfig.navigator.openLogin(activity);
        }
    }
}
