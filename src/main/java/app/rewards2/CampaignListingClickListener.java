/*
 * Handles the campaign list's alert button: action 0 opens login through RemoteConfig.navigator
 * with the fragment, and any other action reloads the campaigns.
 */
package app.rewards2;

import android.view.View;

import config.RemoteConfig;

public final class CampaignListingClickListener implements View.OnClickListener {

  public final int action;

  public final CampaignListingFragment fragment;

  public CampaignListingClickListener(CampaignListingFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        RemoteConfig.navigator.openLogin(fragment);
        return;
      default:
        fragment.loadCampaigns();
        return;
    }
  }
}
