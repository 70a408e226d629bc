package loyalty.auth.ui;

import android.content.DialogInterface;

/**
 * Listener which navigates back when the dialog is dismissed.
 */
public final class ProfileDismissListener implements DialogInterface.OnDismissListener {

    // the fragment that showed the dialog
    public final EditProfileUpdateProfileFragment fragment;

    /**
     * onDismiss runs on every dismissal, including after the positive button. Closing the session
     * expired dialog therefore always navigates back.
     */
    public ProfileDismissListener(EditProfileUpdateProfileFragment updateProfileFragment) {
        super();

        this.fragment = updateProfileFragment;
    }

    /**
     * Go back when the dialog is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // simulate back button functionality
        this.fragment.requireActivity().onBackPressed();
    }
}
