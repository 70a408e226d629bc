package listeners;

import android.content.DialogInterface;

import loyalty.auth.ui.ResetPasswordFragment;

/**
 * Cancel listener of a sign-in dialog; kind names the screen. Kind 5: the email reset screen's
 * success dialog, whose cancel returns the host to the sign-in methods.
 */
public final class ClickListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ResetPasswordListener listener = ((ResetPasswordFragment) target).listener;
        if (listener != null) {
            listener.showAuthMethodSelection();
        }
    }
}
