/*
 * Click handler for the catalogue alert: kind 0 opens login from the fragment, and any other kind
 * reruns loadCatalogue, restarting both loads.
 */
package app.rewards2;

import android.view.View;

import config.RemoteConfig;

public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final RewardCatalogueFragment fragment;

    public RetryClickListener(RewardCatalogueFragment rewardCatalogueFragment, int i) {
        this.kind = i;
        this.fragment = rewardCatalogueFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RemoteConfig.navigator.openLogin(this.fragment);
                return;
            default:
                // This is the action offered for errors other than an expired session.
                this.fragment.loadCatalogue();
                return;
        }
    }
}
