/*
 * Acts as the button handler for several dialogs shown from StoreListingFragment, chosen by mode.
 * Mode 0 applies the filter dialog's pending tags, mode 1 opens the system location settings, and
 * mode 2 requests the location permissions. Any other mode opens this app's details page in system
 * settings.
 */
package app.store.listing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.ArrayList;

import storemodel.StoreTag;

public final class StoreDialogClickListener implements DialogInterface.OnClickListener {
    public final StoreListingFragment fragment;
    public final int mode;

    public StoreDialogClickListener(StoreListingFragment storeListingFragment, int n) {
        this.mode = n;
        this.fragment = storeListingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            case 0: {
                // Applies the tags picked in the filter dialog
                StoreListingFragment storeListingFragment = this.fragment;
                // tagFilters is cleared and refilled from pendingItems, so the applied filters
                // equal the pending picks in pick order; an empty pending list leaves no tag
                // filter.
                storeListingFragment.tagFilters.clear();
                for (StoreTag storeTag : (ArrayList<StoreTag>) storeListingFragment.pendingItems) {
                    storeListingFragment.tagFilters.add(storeTag);
                }
                storeListingFragment.storeAdapter.setTagFilters(storeListingFragment.tagFilters);
                storeListingFragment.storeAdapter.applyFilters();
                // The dialog is dismissed only after the adapter has been refiltered.
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                this.fragment.startActivity(intent);
                return;
            }
            case 2: {
                String[] permissions = LocationFragment.PERMISSIONS;
                // The result comes back to the fragment's onRequestPermissionsResult with request
                // code 32001, which that handler has to match.
                this.fragment.requestPermissions(permissions, 32001);
                return;
            }
            default: {
                Fragment host = this.fragment;
                // requireActivity() is only called once getActivity() is non-null.
                if (host.getActivity() != null) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The data URI takes the form package:<package name>, which this settings
                    // action uses to pick the app to show.
                    intent.setData(Uri.fromParts("package", host.requireActivity().getPackageName(), null));
                    host.startActivity(intent);
                }
                return;
            }
        }
    }
}
