/*
 * Screen that shows a reward catalogue entry by hosting CatalogueContentFragment. It takes a
 * Promotion under __ctg, a string id under __ctg_id, or both, and shows a toast and finishes when
 * neither extra is present. Both values go to the fragment as arguments, with the id key renamed
 * to __ctgId. The up button acts as back.
 */
package com.obtevia.loyalty2.rewards.presentation.activity;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obtevia.loyalty2.R;

import app.vouchers.Promotion;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.callback.ContentCallbacks;

import app.rewards2.CatalogueContentFragment;

public class RewardCatalogueContentActivity extends BaseActivity implements ContentCallbacks {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle arguments) {
        super.onCreate(arguments);

        // This groups as intent null OR (both extras absent), so a single extra is enough to
        // proceed.
        if (getIntent() == null ||
                (!getIntent().hasExtra("__ctg")) && (!getIntent().hasExtra("__ctg_id"))) {
            // show general error alert
            Toast.makeText(this, "Rewards content unavailable", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(2131558516);

        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The id is read as a serializable and cast to String, so an extra of any other type fails
        // the cast. A missing extra passes null through.
        String ctgId = (String) getIntent().getSerializableExtra("__ctg_id");
        Promotion ctg = (Promotion) getIntent().getSerializableExtra("__ctg");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putSerializable("__ctg", ctg);
        fragmentArguments.putSerializable("__ctgId", ctgId);
        Fragment fragment = new CatalogueContentFragment();
        fragment.setArguments(fragmentArguments);
        // Only on first creation; after recreation the fragment manager restores the fragment it
        // already holds.
        if (arguments == null) {
            transaction.replace(R.id.__lc_rewards_content_container, fragment, null);
            transaction.commit();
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
