package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * Dismiss listener of the "voucher purchased" dialog: once the member has read it, the catalogue
 * content screen closes and the list behind it shows. Kind 6 holds the CatalogueContentFragment,
 * kind 3 the RewardCatalogueContentV2Activity.
 */
public final class DialogClickListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Activity activity;
        switch (kind) {
            case 6:
                // The fragment may already be detached when the dialog goes away.
                activity = ((Fragment) target).getActivity();
                break;
            default:
                activity = (Activity) target;
                break;
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
