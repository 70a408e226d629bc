/*
 * Handles pull-to-refresh and item clicks for CatalogueListingFragment. A refresh first overwrites
 * the repository's promotion cache entry with null, under the listing's label or under "default"
 * when there is no label, and then calls fragment.refresh. A result logs a click event and opens
 * RewardCatalogueContentActivity with the clicked Promotion.
 */
package app.rewards2;

import android.content.Context;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ResultListener;
import config.RemoteConfig;
import app.vouchers.Promotion;
import app.vouchers.VoucherRepository;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardCatalogueContentActivity;

public final class CatalogueListingCallbacks implements ResultListener, SwipeRefreshLayout.OnRefreshListener {

    public final CatalogueListingFragment fragment;

    public CatalogueListingCallbacks(CatalogueListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once. Loading and error states are then shown through
        // the fragment's own views.
        this.fragment.swipeRefresh.setRefreshing(false);
        if (this.fragment.catalogueLoader != null) {
            // clear cache and load from application
            if (this.fragment.configuration.label == null ||
                    this.fragment.configuration.label.label == null ||
                    this.fragment.configuration.label.label.isEmpty()) {
                // The same "default" key that refresh would use for an unlabelled listing.
                fragment.catalogueLoader.repository.promotionCache.put("default", null);
            } else {
                VoucherRepository sessionState = fragment.catalogueLoader.repository;
                String label = fragment.configuration.label.label;
                // Cannot be null on this branch, because the enclosing check has already ruled out
                // a null or empty label.
                if (label == null) {
                    label = "default";
                }
                sessionState.promotionCache.put(label, null);
            }
        }

        this.fragment.refresh();
    }

    @Override
    public void onResult(Promotion result) {
        RemoteConfig.logEvent(
                "loyalty:reward:catalogueListing:listItem-clicked",
                result
        );
        Context context = this.fragment.requireActivity();
        Intent intent = new Intent(context, RewardCatalogueContentActivity.class);
        // The Promotion goes under "__ctg" and the id extra is explicitly null.
        intent.putExtra("__ctg", result);
        intent.putExtra("__ctg_id", (String) null);
        context.startActivity(intent);
    }
}
