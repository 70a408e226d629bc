/*
 * Screen that shows one reward campaign by hosting CampaignDetailFragment. onCreate needs at least
 * one of the campaign, campaign id or display settings extras; without any, it shows a toast and
 * closes. It passes the campaign, id and settings on as fragment arguments under different keys.
 * When no settings were sent, it uses defaults at full scale with every element shown. The
 * toolbar's up button acts as back.
 */
package com.obtevia.loyalty2.rewards.presentation.activity;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obtevia.loyalty2.R;

import app.vouchers.Campaign;
import app.vouchers.DisplaySettings;

import java.text.SimpleDateFormat;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.rewards2.CampaignDetailFragment;

public class RewardCampaignContentActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle arguments) {
        super.onCreate(arguments);

        if (getIntent() == null ||
                (!getIntent().hasExtra("__cmpgn") && !getIntent().hasExtra("__cmpgn_id") &&
                        !getIntent().hasExtra("__ccc"))
        ) {
            // show general error alert
            Toast.makeText(this, "Rewards campaign content unavailable", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(2131558518);

        setupToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Campaign campaign = (Campaign) getIntent().getSerializableExtra("__cmpgn");
        // A missing id extra becomes 0, so the fragment receives 0 when only the campaign object
        // or the settings were supplied.
        long campaignId = getIntent().getLongExtra("__cmpgn_id", 0);

        DisplaySettings settings = getIntent().getParcelableExtra("__ccc");
        // Without supplied settings, the content is shown at scale 1 with image, title, price and
        // subtitle all visible.
        if (settings == null) {
            settings = new DisplaySettings();
            settings.scale = 1.0f;
            settings.showImage = true;
            settings.showTitle = true;
            settings.showPrice = true;
            settings.showSubtitle = true;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SimpleDateFormat dateFormat = CampaignDetailFragment.DATE_FORMAT;
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putSerializable("__ac", campaign);
        fragmentArguments.putLong("__acid", campaignId);
        fragmentArguments.putParcelable("__acdc", settings);
        Fragment fragment = new CampaignDetailFragment();
        fragment.setArguments(fragmentArguments);
        // Non-null saved state means the fragment manager restores the existing fragment. Adding
        // again would stack a duplicate, so the new fragment is simply discarded in that case.
        if (arguments == null) {
            transaction.replace(R.id.__lc_rewards_campaign_content_container, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home arrow in the action bar behaves exactly like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
