/*
 * Routes taps from the auth method selection screen. Actions 0 to 4 each log a fixed event name
 * through RemoteConfig and then pass one LoginType to the gateway activity's applyAuthMode: 0 is
 * guest, 1 email, 2 OTP, 3 phone and 4 Facebook. Any other action value reloads the auth methods
 * through the fragment's phone presenter. The fragment and action are fixed at construction, so
 * each button gets its own instance.
 */
package loyalty.auth.ui;

import android.view.View;

import config.RemoteConfig;
import app.loyalty.auth.LoginType;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;

public final class AuthMethodClickListener implements View.OnClickListener {
    // 0..4 pick a login method, anything else starts the phone flow
    public final int action;
    public final AuthMethodSelectionFragment fragment;

    public AuthMethodClickListener(AuthMethodSelectionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AuthMethodSelectionFragment selectionFragment = this.fragment;
                // Without a parentListener the tap is dropped and no event is logged. The cast
                // below requires that listener to be the gateway activity, or it throws
                // ClassCastException.
                if (selectionFragment.parentListener != null) {
                    RemoteConfig.logEvent("loyalty:auth:authMethodSelection:guestModeButton-clicked", null);
                    ((PritaVikAuthGatewayActivity) selectionFragment.parentListener).applyAuthMode(LoginType.GUEST);
                    return;
                }
                return;
            }
            case 1: {
                AuthMethodSelectionFragment selectionFragment = this.fragment;
                if (selectionFragment.parentListener != null) {
                    RemoteConfig.logEvent("loyalty:auth:authMethodSelection:loginWithEmailButton-clicked", null);
                    ((PritaVikAuthGatewayActivity) selectionFragment.parentListener).applyAuthMode(LoginType.XILNEX_EMAIL);
                    return;
                }
                return;
            }
            case 2: {
                AuthMethodSelectionFragment selectionFragment = this.fragment;
                if (selectionFragment.parentListener != null) {
                    RemoteConfig.logEvent("loyalty:auth:authMethodSelection:loginWithOtpButton-clicked", null);
                    ((PritaVikAuthGatewayActivity) selectionFragment.parentListener).applyAuthMode(LoginType.XILNEX_OTP);
                    return;
                }
                return;
            }
            case 3: {
                AuthMethodSelectionFragment selectionFragment = this.fragment;
                if (selectionFragment.parentListener != null) {
                    RemoteConfig.logEvent("loyalty:auth:authMethodSelection:loginWithPhoneButton-clicked", null);
                    ((PritaVikAuthGatewayActivity) selectionFragment.parentListener).applyAuthMode(LoginType.XILNEX_PHONE);
                    return;
                }
                return;
            }
            case 4: {
                AuthMethodSelectionFragment selectionFragment = this.fragment;
                if (selectionFragment.parentListener != null) {
                    RemoteConfig.logEvent("loyalty:auth:authMethodSelection:loginWithFacebookButton-clicked", null);
                    ((PritaVikAuthGatewayActivity) selectionFragment.parentListener).applyAuthMode(LoginType.FACEBOOK);
                    // applyAuthMode runs before the Facebook login is retried.
                    selectionFragment.retryFacebookLogin();
                    return;
                }
                return;
            }
            default:
                // Unlike the login actions, this branch has no listener check. phonePresenter must
                // be non-null here, or the tap throws NullPointerException.
                this.fragment.phonePresenter.loadAuthMethods();
                return;
        }
    }
}
