package barcode;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obtevia.loyalty2.R;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardContentV2Activity;

/**
 * Tap on the voucher's code: opens the "scan to redeem" dialog with the screen's barcode view,
 * large enough to be scanned at the counter.
 */
public final class BarcodeContainerClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        while (!(context instanceof RewardContentV2Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        RewardContentV2Activity activity = (RewardContentV2Activity) context;
        View content = activity.barcodeView;
        // The view can sit in one dialog at a time; a dialog shown earlier gives it back first.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle("Scan to Redeem Reward")
                .setView(content)
                .setPositiveButton(activity.getString(R.string.label_close), null)
                .show();
    }
}
