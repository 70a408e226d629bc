/*
 * Click handler for the campaign detail screen: kind 0 opens login with the fragment's context,
 * and any other kind reloads the campaign for the fragment's current campaignId.
 */
package app.rewards2;

import android.view.View;

import config.RemoteConfig;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CampaignDetailFragment fragment;

    public ActionClickListener(CampaignDetailFragment campaignDetailFragment, int i) {
        this.kind = i;
        this.fragment = campaignDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RemoteConfig.navigator.openLogin(this.fragment.requireContext());
                return;
            default:
                CampaignDetailFragment campaignDetailFragment = this.fragment;
                // The id is read at click time, so a campaignId changed on the fragment later is
                // the one reloaded.
                campaignDetailFragment.loadCampaign(campaignDetailFragment.campaignId);
                return;
        }
    }
}
