/*
 * Reward listing that shows only ACTIVE vouchers in a grid, using GridAdapter and a
 * GridLayoutManager whose column count follows the isTablet resource.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.vouchers.VoucherStatus;

import app.rewards2.RewardListingFragment;

import loyalty.adapter.LoyaltyAdapter;

import grid.GridAdapter;

import my.com.pritavik.R;

public class GridListFragment extends RewardListingFragment {

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        adapter.addStatusFilter(VoucherStatus.ACTIVE);
    }

    @Override
    public final LoyaltyAdapter createAdapter() {
        return new GridAdapter(3);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.LayoutManager createLayoutManager() {
        // requireContext throws if the fragment is detached, before getContext could return null;
        // tablets get 3 columns, others 2.
        requireContext();

        int columns = getContext()
                .getResources()
                .getBoolean(R.bool.isTablet) ? 3 : 2;
        return new GridLayoutManager(getContext(), columns);
    }
}
