package loyalty.auth.ui;

import android.content.DialogInterface;

import errors.SessionExpiredException;
import navigation.ActivityHolder;
import config.RemoteConfig;

/**
 * Click listener for dialog buttons. The action decides which target it was provided and what
 * the button does.
 */
public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    // the object the action is performed on
    public final Object target;

    /**
     * Selects the branch in onClick and fixes the type target must have. Values 0 and 1 expect an
     * EditProfileUpdateProfileFragment; any other value expects an ActivityHolder. A mismatch
     * fails with ClassCastException on click.
     */
    public final int action;

    public ProfileDialogClickListener(int action, Object target) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        switch (this.action) {
            // Session expired confirm: passes the fragment's requireContext() to the global session expired
            // handler.
            case 0:
                {
                    EditProfileUpdateProfileFragment updateProfileFragment =
                            (EditProfileUpdateProfileFragment) this.target;

                    // hand the expired session over to the session handler
                    RemoteConfig.navigator.openLogin(updateProfileFragment.requireContext());
                    return;
                }
            // Retry re-checks the session first. If it has expired since the failure, the session
            // expired dialog is shown instead of sending a request.
            case 1:
                {
                    EditProfileUpdateProfileFragment updateProfileFragment2 =
                            (EditProfileUpdateProfileFragment) this.target;
                    // handle button action
                    if (!updateProfileFragment2.hasSession()) {
                        // display the dialog prompting the user to sign in again
                        updateProfileFragment2.onFailure(new SessionExpiredException());
                    } else {
                        // if request manager exists - initiate another request
                        if (updateProfileFragment2.profileRequestManager != null) {
                            updateProfileFragment2.profileRequestManager.loadAccount(
                                    updateProfileFragment2.getSession().getUserId());
                        }
                    }
                    return;
                }
            default:
                ((ActivityHolder) this.target).activity.finish();
                return;
        }
    }
}
