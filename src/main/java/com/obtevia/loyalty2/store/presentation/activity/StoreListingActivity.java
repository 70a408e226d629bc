/*
 * Shows a full-screen store list. The tag list from the launching intent goes into a
 * StoreListingFragment set up as a vertical, standalone list. Back and up both pop the fragment
 * back stack before finishing the activity.
 */
package com.obtevia.loyalty2.store.presentation.activity;

import base.BaseActivity;

import storemodel.LayoutType;
import app.vouchers.Orientation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.MenuItem;

import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.ArrayList;

public class StoreListingActivity extends BaseActivity {

    @Override
    public final void onBackPressed() {
        // Pops the newest fragment transaction if there is one; with an empty back stack the
        // default back behaviour ends the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            return;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        supportFragmentManager.popBackStack();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_store_listing);
        setupToolbar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        // An absent "__stag" extra gives null, which the fragment's onCreate turns into an empty
        // tag list. Passing false for the built-in flag lets the fragment request location
        // permission, show its prompts and centre its alert and loading views.
        StoreListingFragment newInstance = StoreListingFragment.newInstance(
                (ArrayList) getIntent().getSerializableExtra("__stag"),
                Orientation.VERTICAL,
                LayoutType.LIST,
                false
        );

        // Committed only on first creation; on recreation the fragment manager has already
        // restored the fragment.
        if (bundle == null) {
            fragmentTransaction.replace(R.id.main_container, newInstance, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }

        onBackPressed();
        return true;
    }
}
