/*
 * Handles the two floating buttons of StoreLocatorFragment: mode 0 opens the selected store in a
 * maps app through a geo URI, and any other mode acts as a back press on the host activity.
 */
package app.store.listing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import storemodel.Store;

public final class MapButtonListener implements View.OnClickListener {
    public final int mode;
    public final StoreLocatorFragment fragment;

    public MapButtonListener(StoreLocatorFragment storeLocatorFragment, int n) {
        this.mode = n;
        this.fragment = storeLocatorFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Opens the selected store in an external maps app
                StoreLocatorFragment storeLocatorFragment = this.fragment;
                Store store = storeLocatorFragment.selectedStore;
                // While no store is selected, the click does nothing.
                if (store != null) {
                    try {
                        // The URI has the form geo:lat,lng?q=..., e.g. geo:51.5,-0.12?q= followed
                        // by the configured prefix and the address; when the store has neither
                        // address nor postcode, the part after "?" is empty.
                        Uri uri = Uri.parse("geo:" + store.latitude + "," + store.longitude + "?" + StoreLocatorFragment.buildMapQuery(store));
                        storeLocatorFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                    }
                    catch (ActivityNotFoundException activityNotFoundException) {
                        // ActivityNotFoundException means no installed app handles the VIEW
                        // intent, so a short toast (length 0) is shown instead.
                        Toast.makeText(storeLocatorFragment.getContext(), 2132017395, 0).show();
                    }
                }
                return;
            }
            default: {
                // Going through the activity's back handling lets the callback that
                // StoreLocatorFragment registers in onCreate see the press.
                this.fragment.requireActivity().onBackPressed();
                return;
            }
        }
    }
}
