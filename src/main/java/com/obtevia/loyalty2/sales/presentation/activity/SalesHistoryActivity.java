/*
 * Sets up the screen with the shared toolbar and an up arrow, then places a SalesHistoryFragment
 * in contentFrame; the fragment does all loading and display.
 */
package com.obtevia.loyalty2.sales.presentation.activity;

import com.obtevia.loyalty2.sales.presentation.fragment.SalesHistoryFragment;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import com.obtevia.loyalty2.R;

/** Hosts the member's sales history list. */
public class SalesHistoryActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launchable_list);
        setupToolbar();
        // getSupportActionBar returns null when setupToolbar installed no toolbar; the title and
        // up arrow are then skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.account_sales_history);
        }
        // After a recreation the FragmentManager restores the fragment it already held, so
        // replacing it here would throw that one away and start its load again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrame, new SalesHistoryFragment(), null).commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply closes this screen rather than navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
