/*
 * Shows one store's details. The store id from the launching intent is handed to a
 * StoreDetailFragment2 in the main container. Both the system back key and the toolbar up button
 * unwind the fragment back stack before leaving the activity.
 */
package com.obtevia.loyalty2.store.presentation.activity;

import base.BaseActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.store.listing.StoreDetailFragment2;

import android.os.Bundle;
import android.view.MenuItem;

public class StoreDetailWithMapActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onBackPressed() {
        // While fragment transactions sit on the back stack, back pops the newest one; only an
        // empty stack lets the activity finish normally.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            supportFragmentManager.getClass();
            supportFragmentManager.popBackStack();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_store_detail);
        setupToolbar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        // A missing ARG_STORE_ID extra yields 0, which is passed on unchanged.
        final long longExtra = this.getIntent().getLongExtra("ARG_STORE_ID", 0);

        final StoreDetailFragment2 storeDetailFragment2 = new StoreDetailFragment2();
        final Bundle bundle1 = new Bundle();
        // The id is stored under "__sid" in the fragment's arguments, not under the intent's key.
        bundle1.putLong("__sid", longExtra);
        storeDetailFragment2.setArguments(bundle1);

        // Committed only on first creation, because on recreation the fragment manager restores
        // the existing fragment itself.
        if (bundle == null) {
            fragmentTransaction.replace(R.id.main_container, storeDetailFragment2, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }

        // Routing up through onBackPressed makes it pop fragments first, just like the back key.
        onBackPressed();
        return true;
    }
}
