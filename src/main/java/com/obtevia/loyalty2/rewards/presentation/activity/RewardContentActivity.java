/*
 * Screen that shows one VoucherItem reward with its barcode format by hosting
 * RewardDetailFragment. Unlike the sibling screens, it throws IllegalArgumentException instead of
 * finishing when either extra is missing or null, so callers must always supply both. The fragment
 * is added only on first creation, the toolbar is set up after the transaction, and the up button
 * acts as back.
 */
package com.obtevia.loyalty2.rewards.presentation.activity;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.obtevia.loyalty2.R;

import app.vouchers.VoucherItem;

import com.google.zxing.BarcodeFormat;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.rewards2.RewardDetailFragment;

public class RewardContentActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle arguments) {
        super.onCreate(arguments);

        // Both extras are required here: a single missing one throws, where the other screens
        // accept either of theirs.
        if (getIntent() == null ||
                (!getIntent().hasExtra("__rwd")) ||
                (!getIntent().hasExtra("__brc_fmt"))
        ) {
                throw new IllegalArgumentException("Expected valid nonnull Reward object and Barcode Type");
        }

        VoucherItem reward = (VoucherItem) getIntent().getSerializableExtra("__rwd");
        BarcodeFormat format = (BarcodeFormat) getIntent().getSerializableExtra("__brc_fmt");
        // hasExtra is true even for an extra stored as null, so the read values are checked again.
        if (reward == null || format == null)
            throw new IllegalArgumentException("Expected valid nonnull Reward object and Barcode Format");

        setContentView(2131558520);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putSerializable("__rwd", reward);
        fragmentArguments.putSerializable("__brc_fmt", format);
        Fragment fragment = new RewardDetailFragment();
        fragment.setArguments(fragmentArguments);
        // Skipped on recreation, when the fragment manager restores the fragment it already holds.
        if (arguments == null) {
            transaction.replace(R.id.__lc_rewards_content_container, fragment, null);
            transaction.commit();
        }

        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
