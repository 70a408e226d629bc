/*
 * Reward listing limited to active vouchers; the status filter is added after the base view is set
 * up.
 */
package app.rewards2;

import android.os.Bundle;
import android.view.View;

import app.vouchers.VoucherStatus;

public class ActiveScreen extends RewardListingFragment {
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.adapter.addStatusFilter(VoucherStatus.ACTIVE);
    }
}
