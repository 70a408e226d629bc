package app.ui;

import android.os.Bundle;
import android.view.View;

import app.vouchers.VoucherItem;

import app.rewards2.InactiveRewardsFragment;

public class HideViewFragment extends InactiveRewardsFragment {

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // filterCard (the redeem-code card) may be null; when present it is hidden.
        if (filterCard != null) {
            filterCard.setVisibility(View.GONE);
        }
    }

    /**
     * Empty, so tapping a reward opens nothing.
     */
    @Override
    public final void openRewardDetail(VoucherItem item) {
    }
}
