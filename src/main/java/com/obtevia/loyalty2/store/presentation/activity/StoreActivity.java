/*
 * Hosts a store locator screen. After the layout and toolbar are set up, it places a
 * StoreLocatorFragment in the main container, configured as a vertical list with no tag filters,
 * and closes itself when the toolbar's home button is pressed.
 */
package com.obtevia.loyalty2.store.presentation.activity;

import base.BaseActivity;

import storemodel.LayoutType;
import app.vouchers.Orientation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.store.listing.StoreLocatorFragment;

import android.os.Bundle;
import android.view.MenuItem;

import java.util.ArrayList;

public class StoreActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_store);
        setupToolbar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();

        final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        final Orientation orientationType = Orientation.VERTICAL;
        final LayoutType layoutType = LayoutType.LIST;

        // A null list is stored under ARG_STORE_TAG_FILTERS, so the fragment receives no tag
        // filters.
        ArrayList arrayList = null;

        final StoreLocatorFragment storeLocatorFragment = new StoreLocatorFragment();
        final Bundle bundle1 = new Bundle();
        bundle1.putSerializable("ARG_STORE_TAG_FILTERS", arrayList);
        bundle1.putSerializable("ARG_STORE_ORIENTATION_TYPE", orientationType);
        bundle1.putSerializable("ARG_STORE_LAYOUT_TYPE", layoutType);
        storeLocatorFragment.setArguments(bundle1);

        // On recreation the fragment manager has already restored the earlier fragment, so the one
        // built above is committed only on a first launch; committing it again would replace the
        // restored fragment and lose its state.
        if (bundle == null) {
            fragmentTransaction.replace(R.id.main_container, storeLocatorFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        // Only the toolbar home item is handled here, and it finishes the activity outright; every
        // other item goes to the base class.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }

        finish();
        return true;
    }
}
