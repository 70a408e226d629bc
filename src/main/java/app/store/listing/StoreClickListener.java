/*
 * Forwards clicks to its owning StoreDetailFragment2. It reads the fragment's storeId and
 * storesById when the click happens, not at construction, so it acts on whatever showStore cached
 * most recently.
 */
package app.store.listing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import storemodel.Store;

import java.util.HashMap;

/**
 * Click listener for the store detail screen. Type 0 opens the store in a map app; any other type
 * loads the shown store again.
 */
public final class StoreClickListener implements View.OnClickListener {
    public final int type;
    public final StoreDetailFragment2 owner;

    public StoreClickListener(StoreDetailFragment2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    // Opens the selected store's location in an external map application.
                    StoreDetailFragment2 fragment = this.owner;
                    long storeId = fragment.storeId;
                    HashMap storesById = fragment.storesById;
                    try {
                        // A store missing from storesById yields coordinates 0.0,0.0. A cached
                        // store at 3.1,101.7 named X with an empty prefix gives
                        // "geo:3.1,101.7?q=X"; with neither name nor alias, getStoreQueryString
                        // returns "" and the URI ends with "?".
                        Uri uri = Uri.parse("geo:"
                                + (storesById.get(Long.valueOf(storeId)) == null ? 0.0 : ((Store) storesById.get(Long.valueOf(storeId))).latitude) + ","
                                + (storesById.get(Long.valueOf(storeId)) != null ? ((Store) storesById.get(Long.valueOf(storeId))).longitude : 0.0) + "?"
                                + fragment.getStoreQueryString(storeId));
                        fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(fragment.getContext(), "You don't have any map related application installed", 0).show();
                    }
                    return;
                }
            default:
                // Wired as the error view's positive button, so the retry asks the presenter to
                // load the same id again.
                this.owner.presenter.loadStore(this.owner.storeId);
                return;
        }
    }
}
