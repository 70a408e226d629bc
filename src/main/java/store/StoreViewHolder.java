/*
 * Row holder for the store list that keeps the bound store and its views and handles taps on the
 * row. Inside a store locator screen, a tap focuses the store's map marker and shows its details
 * there. Without a locator, it opens a separate store detail screen carrying the store id.
 */
package store;

import app.map.MarkerWrapper;

import app.store.listing.StoreLocatorFragment;
import app.store.listing.StoreMapFragment;

import androidx.recyclerview.widget.RecyclerView;

import maps.MapFactory;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obtevia.loyalty2.store.presentation.activity.StoreDetailWithMapActivity;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;
import com.obtevia.loyalty2.widget.AspectRatioImageView;

public final class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by the adapter on each bind; taps do nothing while it or listingFragment is null.
     */
    public StoreListItem store;

    public AspectRatioImageView imageView;
    public TextView nameView;
    public TextView statusView;
    public TextView addressView;
    public TextView distanceView;
    public StoreListingFragment listingFragment;

    @Override
    public final void onClick(View v) {
        if (store != null && listingFragment != null) {
            StoreLocatorFragment storeLocator = listingFragment.parentStoreFragment;

            if (storeLocator != null) {

                StoreMapFragment mapFragment = storeLocator.mapFragment;
                if (mapFragment != null) {
                    // Markers are looked up by store id; a store with no marker still gets its
                    // details shown below.
                    MarkerWrapper mapMarker = (MarkerWrapper) mapFragment.markers.get(store.id);
                    if (mapMarker != null) {
                        // The camera move to zoom 14 needs the map to be ready, but the marker and
                        // its info window are shown either way.
                        if (mapFragment.googleMap != null) {
                            float zoom = 14.0F;
                            mapFragment.googleMap.moveCamera(MapFactory.newLatLngZoom(mapMarker.getPosition(), zoom));
                        }

                        mapMarker.setVisible(true);
                        mapMarker.showInfoWindow();
                    }
                }

                storeLocator.showStoreDetails(store);
                storeLocator.selectedStore = store;
            } else {
                // requireContext throws if the fragment is not attached to a context.
                Context context = listingFragment.requireContext();
                Intent intent = new Intent(context, StoreDetailWithMapActivity.class);
                intent.putExtra("ARG_STORE_ID", store.id);
                context.startActivity(intent);
            }
        }
    }


    public StoreViewHolder(View view) {
        super(view);
    }

}
