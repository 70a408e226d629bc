/*
 * Handles the listing alert button: kind 0 opens the login screen through RemoteConfig.navigator,
 * and any other kind calls the fragment's refresh again.
 */
package app.rewards2;

import android.view.View;

import config.RemoteConfig;

public final class ListingClickListener implements View.OnClickListener {

    public final int kind;

    public final CatalogueListingFragment fragment;

    public ListingClickListener(CatalogueListingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                RemoteConfig.navigator.openLogin(fragment);
                break;
            }
            default: {
                this.fragment.refresh();
                break;
            }
        }
    }
}
