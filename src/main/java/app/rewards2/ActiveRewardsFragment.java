package app.rewards2;

import android.os.Bundle;
import android.view.View;

import app.vouchers.VoucherStatus;

/**
 * Redeemed rewards list (the REWARD_REDEEMED page, despite the class name). It adds its filter and
 * hides the redemption code input.
 */
public class ActiveRewardsFragment extends RewardListingFragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The filter is added after super because the adapter is created there.
        super.onViewCreated(view, savedInstanceState);

        adapter.addStatusFilter(VoucherStatus.REDEEMED);

        // Hide the redemption code input
        filterCard.setVisibility(View.GONE);
    }
}
