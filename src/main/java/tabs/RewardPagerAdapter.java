/*
 * Feeds a ViewPager2 with the rewards home pages. The page count and each page's fragment type
 * come from the tabs fragment's contentOrder, and each new fragment gets an arguments Bundle
 * carrying whichever listing configurations its type needs.
 */
package tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.rewards2.ActiveRewardsFragment;
import app.rewards2.ActiveScreen;
import app.rewards2.CampaignListingFragment;
import app.rewards2.CatalogueListingFragment;
import app.rewards2.InactiveRewardsFragment;
import app.rewards2.ListType;
import app.rewards2.RewardCatalogueFragment;
import app.rewards2.RewardListingFragment;
import app.rewards2.RewardTabsFragment;

/**
 * Pages of the rewards home: one per entry of the tabs fragment's contentOrder, in that order,
 * each built with the campaign or catalogue listing configuration the tabs fragment holds.
 */
public final class RewardPagerAdapter extends FragmentStateAdapter {
    public final RewardTabsFragment tabs;

    public RewardPagerAdapter(Fragment host, RewardTabsFragment tabs) {
        super(host);
        this.tabs = tabs;
    }

    @Override
    public int getItemCount() {
        // Read from contentOrder on each call, so the count follows whatever array the tabs
        // fragment holds at that moment.
        return tabs.contentOrder.length;
    }

    @Override
    public Fragment createFragment(int position) {
        // The position indexes contentOrder directly, so it must be below the count given by
        // getItemCount.
        ListType type = tabs.contentOrder[position];
        Fragment fragment;
        // Every page gets a Bundle; types that need no configuration get an empty one.
        Bundle arguments = new Bundle();
        switch (type) {
            case CAMPAIGN:
                fragment = new CampaignListingFragment();
                arguments.putParcelable("ARG_CAMPAIGN_LISTING_CONFIGURATION", tabs.campaignConfig);
                break;
            case REWARD_ACTIVE:
                fragment = new ActiveScreen();
                break;
            case REWARD_INACTIVE:
                fragment = new InactiveRewardsFragment();
                break;
            case REWARD_REDEEMED:
                // This list keeps only redeemed vouchers and hides the code card.
                fragment = new ActiveRewardsFragment();
                break;
            case CATALOGUE:
                fragment = new CatalogueListingFragment();
                arguments.putParcelable("arlc", tabs.catalogueConfig);
                break;
            // This page type takes both configurations, under separate keys.
            case CAMPAIGN_CATALOGUE:
                fragment = new RewardCatalogueFragment();
                arguments.putParcelable("arcam", tabs.campaignConfig);
                arguments.putParcelable("arcat", tabs.catalogueConfig);
                break;
            // Any ListType not listed above gets the general reward listing.
            default:
                fragment = new RewardListingFragment();
                break;
        }
        // The arguments are attached before the adapter hands the fragment to the pager.
        fragment.setArguments(arguments);
        return fragment;
    }
}
