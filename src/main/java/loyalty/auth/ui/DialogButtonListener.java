package loyalty.auth.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager;

/**
 * Handles the verification dialog buttons: case 0 dismisses the dialog and pops the back stack,
 * any other case resends the verification email.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int index;
    public final ResendEmailVerificationFragment owner;

    public DialogButtonListener(ResendEmailVerificationFragment fragment, int index) {
        this.index = index;
        owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        // Branches on the index given at construction; the clicked button index passed to onClick
        // is ignored.
        switch (this.index) {
            case 0:
                // The dialog is dismissed before the back stack request is queued.
                dialog.dismiss();

                FragmentManager fragmentManager = owner.requireActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
                break;
            default:
                ResendEmailVerificationFragment.resendVerificationEmail(owner);
        }
    }

}
