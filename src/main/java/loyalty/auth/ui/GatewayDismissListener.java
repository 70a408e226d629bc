/*
 * Sends the user to the next gateway step once a dialog shown during account creation closes. The
 * constructor fixes a mode and a payload. On dismiss, modes 0 and 1 read the primary credential of
 * a ProfileSubmission and then either reopen auth method selection or start the account link step.
 * Any other mode hands the session of a RegistrationResult to the fragment's auth listener. When
 * the needed listener or credential is null, the dismiss does nothing.
 */
package loyalty.auth.ui;

import android.content.DialogInterface;

import app.loyalty.auth.RegistrationResult;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.ProfileSubmission;
import app.loyalty.auth.SessionInfo;
import app.loyalty.auth.UserCredential;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;
import listeners.OtpChallengeListener;
import listeners.RegistrationListener;

/**
 * Modes 0 and 1 expect a ProfileSubmission payload, and any other mode expects a RegistrationResult. The
 * listeners are cast to PritaVikAuthGatewayActivity, so another host throws ClassCastException.
 */
public final class GatewayDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Chooses the branch taken in onDismiss and is fixed at construction.
     */
    public final int mode;

    public final UserCreateAccountFragment fragment;
    public final Object payload;

    public GatewayDismissListener(UserCreateAccountFragment userCreateAccountFragment, Object obj, int i) {
        this.mode = i;
        this.fragment = userCreateAccountFragment;
        this.payload = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0: {
                UserCreateAccountFragment fragment = this.fragment;
                RegistrationListener registrationListener = fragment.registrationListener;
                if (registrationListener == null) {
                    return;
                }
                // Only mode 0 checks for FACEBOOK, and it does so before reading the payload, so
                // with that auth method the payload is never cast.
                if (fragment.authMethod == LoginType.FACEBOOK) {
                    ((PritaVikAuthGatewayActivity) registrationListener).showAuthMethodSelection();
                    return;
                }
                UserCredential credentials = ((ProfileSubmission) this.payload).primaryVersion;
                if (credentials == null) {
                    return;
                }
                PritaVikAuthGatewayActivity activity = (PritaVikAuthGatewayActivity) registrationListener;
                // Only XILNEX_PHONE goes on to the link step; a null or any other login type falls
                // back to method selection.
                if (activity.loginType == null || !activity.loginType.equals(LoginType.XILNEX_PHONE)) {
                    activity.showAuthMethodSelection();
                    return;
                } else {
                    // TRUE is passed along with the principal and credential taken from the
                    // payload.
                    activity.showAccountLinkStep(Boolean.TRUE, credentials.principal, credentials.credential);
                    return;
                }
            }
            // Same flow as mode 0 but without the FACEBOOK check, so the payload is always cast
            // and read.
            case 1: {
                RegistrationListener registrationListener = this.fragment.registrationListener;
                if (registrationListener == null) {
                    return;
                }
                UserCredential credentials = ((ProfileSubmission) this.payload).primaryVersion;
                if (credentials == null) {
                    return;
                }
                PritaVikAuthGatewayActivity activity = (PritaVikAuthGatewayActivity) registrationListener;
                if (activity.loginType == null || !activity.loginType.equals(LoginType.XILNEX_PHONE)) {
                    activity.showAuthMethodSelection();
                    return;
                } else {
                    activity.showAccountLinkStep(Boolean.TRUE, credentials.principal, credentials.credential);
                    return;
                }
            }
            default: {
                // Other modes use authListener rather than registrationListener, and the session
                // is passed on even when it is null.
                OtpChallengeListener authMethodSelectionListener = this.fragment.authListener;
                if (authMethodSelectionListener == null) {
                    return;
                }
                SessionInfo sessionInfo = ((RegistrationResult) this.payload).session;
                ((PritaVikAuthGatewayActivity) authMethodSelectionListener).onLoginResult(sessionInfo);
                return;
            }
        }
    }
}
