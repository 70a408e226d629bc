package app.rewards2;

import android.os.Bundle;
import android.view.View;

import app.vouchers.VoucherStatus;

public class ActiveScreen extends RewardListingFragment {
    @Override
    public final void K0(View view, Bundle bundle) {
        super.K0(view, bundle);
        // Selects ACTIVE only after the parent's view setup has run.
        this.statusFilter.select(VoucherStatus.ACTIVE);
    }
}
