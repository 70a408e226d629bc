/*
 * Routes a view click on the store listing to one of two fragment actions: mode 0 reloads the
 * store tags, and any other mode applies the tag filters.
 */
package app.store.listing;

import android.view.View;

import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

public final class StoreListingClickListener implements View.OnClickListener {
    public final StoreListingFragment fragment;
    public final int mode;

    public StoreListingClickListener(StoreListingFragment storeListingFragment, int n) {
        this.mode = n;
        this.fragment = storeListingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.loadStoreTags();
                return;
            default:
                this.fragment.applyTagFilters();
                return;
        }
    }
}
