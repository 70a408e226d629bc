/*
 * Hosts the tabular sales detail. It reads the sales id from the intent and closes when the id is
 * missing. Otherwise it sets up the toolbar with up navigation and places
 * SalesHistoryDetailTableFragment in contentFrame, passing the id as ARG_SALES_ID.
 */
package com.obtevia.loyalty2.sales.presentation.activity;

import com.obtevia.loyalty2.sales.presentation.fragment.SalesHistoryDetailTableFragment;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obtevia.loyalty2.R;

public class SalesHistoryDetailTableActivity extends BaseActivity {

    public static final int defaultOption = 0;

    public String salesId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launchable_list);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            salesId = extras.getString("EXTRA_SALES_ID");
        }

        // Covers both missing extras and an empty id. Returning stops setup, so no fragment is
        // added to a closing activity.
        if (salesId == null || salesId.isEmpty()) {
            finish();
            return;
        }

        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SalesHistoryDetailTableFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ARG_SALES_ID", salesId);
        fragment.setArguments(arguments);
        // Only on first creation. After recreation the FragmentManager restores the fragment it
        // already holds, and replacing it would discard that instance.
        if (savedInstanceState == null) {
            transaction.replace(R.id.contentFrame, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
