/*
 * Hosts a tabbed reward fragment and forwards three Intent extras to it as fragment arguments
 * under new keys: the tab order, the campaign list config and the catalogue view config. The
 * toolbar's up arrow is handled as a back press.
 */
package com.obtevia.loyalty2.rewards.presentation.activity;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.obtevia.loyalty2.R;

import app.vouchers.ListConfig;
import app.vouchers.ViewConfig;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.rewards2.ListType;
import app.rewards2.RewardTabsFragment;

public class RewardHomeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rewards_home);

        setupToolbar();
        // The up arrow is enabled only if an action bar exists after setupToolbar runs.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A missing extra comes back as null and is passed on as a null argument, so the fragment
        // gets whatever the caller supplied.
        final ListType[] contentOrder = (ListType[]) getIntent().getSerializableExtra("_ctodr");
        final ListConfig campaignListConfig = getIntent().getParcelableExtra("EXTRA_REWARD_CAMPAIGN_LISTING_CONFIG");
        final ViewConfig catalogueViewConfig = getIntent().getParcelableExtra("EXTRA_REWARD_CATALOGUE_LISTING_CONFIG");

        Fragment contentFragment = new RewardTabsFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("ARG_CONTENT_ORDER", contentOrder);
        arguments.putParcelable("ARG_REWARD_CAMPAIGN_LISTING_CONFIG", campaignListConfig);
        arguments.putParcelable("ARG_REWARD_CATALOGUE_LISTING_CONFIG", catalogueViewConfig);
        contentFragment.setArguments(arguments);

        // After recreation, the fragment manager restores the earlier fragment with its saved
        // arguments, so the new instance is committed only on first creation; this avoids a second
        // copy in the container.
        if (savedInstanceState == null) {
            fragmentTransaction.replace(R.id.rewards_home_activity_container_fragment_content, contentFragment, null);
            fragmentTransaction.commit();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
