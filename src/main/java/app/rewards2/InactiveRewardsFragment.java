/*
 * Lists rewards whose status is redeemed, expired or voided by adding three status filters to the
 * adapter built by the base listing fragment.
 */
package app.rewards2;

import android.os.Bundle;
import android.view.View;

import app.vouchers.VoucherStatus;

public class InactiveRewardsFragment extends RewardListingFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter.addStatusFilter(VoucherStatus.REDEEMED);
        adapter.addStatusFilter(VoucherStatus.EXPIRED);
        adapter.addStatusFilter(VoucherStatus.VOIDED);
    }
}
