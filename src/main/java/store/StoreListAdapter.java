/*
 * Keeps a full list of stores and a filtered, sorted visible list that the RecyclerView shows in
 * list or grid layout. A new user location recomputes each store's distance and reruns
 * applyFilters. applyFilters rebuilds the visible list from a search query, status filters and tag
 * filters, pushes the result to the enclosing locator's map, logs the search and refreshes the
 * rows. The view type is the layout resource itself, so onCreateViewHolder inflates whichever
 * layout getItemViewType chose. Binding then fills whichever image and text views that layout
 * holds, and each holder handles its own clicks through the listing fragment passed on here.
 */
package store;

import com.obtevia.loyalty2.R;

import storemodel.LayoutType;
import storemodel.Store;
import storemodel.StoreTag;

import app.store.listing.StoreLocatorFragment;

import helpers.ExceptionHelper;

import androidx.recyclerview.widget.RecyclerView;

import config.RemoteConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class StoreListAdapter extends RecyclerView.Adapter {
    /**
     * Every entry must be a StoreListItem, since updateUserLocation, applyFilters and
     * onBindViewHolder cast to it.
     */
    public final ArrayList allStores = new ArrayList();
    /**
     * Rebuilt from allStores on each applyFilters call; its indexes are the adapter positions.
     */
    public final ArrayList visibleStores = new ArrayList();

    public LayoutType viewMode = LayoutType.LIST;

    public double userLatitude;
    public double userLongitude;

    public StoreListingFragment listingFragment;
    /**
     * When searchFragment is set, filtering updates its locator's map markers and logs an event;
     * listingFragment is handed to each holder for click handling.
     */
    public StoreListingFragment searchFragment;

    public String searchQuery;
    /**
     * Status filters are compared with a store's trimmed, lower-cased status, so entries must be
     * lower-case to match.
     */
    public List statusFilters = new ArrayList();
    public List tagFilters = new ArrayList();

    /**
     * Only stores already in allStores get new distances; stores added later keep their old values
     * until the next call.
     */
    public final void updateUserLocation(double latitude, double longitude) {
        userLatitude = latitude;
        userLongitude = longitude;

        // update distance on all items here.
        for (int i = 0; i < allStores.size(); ++i) {
            ((StoreListItem) allStores.get(i)).updateDistance(userLatitude, userLongitude);
        }

        applyFilters();
    }


    /**
     * Starts from a full copy every time, so filters never stack across calls. The list is walked
     * from the end, so removing index i doesn't shift entries not yet visited. A store must pass
     * every active filter, and an empty query or empty filter list lets everything through.
     */
    public final void applyFilters() {
        visibleStores.clear();
        visibleStores.addAll(this.allStores);

        // A null query counts as empty; e.g. "  Mall " becomes "mall".
        String queryFilter = this.searchQuery != null ? this.searchQuery.trim().toLowerCase(Locale.ROOT) : "";

        if (!queryFilter.isEmpty() || !this.statusFilters.isEmpty() || !this.tagFilters.isEmpty()) {
            for (int i = this.visibleStores.size() - 1; i >= 0; --i) {
                StoreListItem item = (StoreListItem) this.visibleStores.get(i);
                if (!queryFilter.isEmpty()) {
                    String name = item.name != null ? item.name.trim().toLowerCase(Locale.ROOT) : "";
                    String status = item.status != null ? item.status.trim().toLowerCase(Locale.ROOT) : "";
                    // The query matches as a substring of either name or status, e.g. "open" keeps
                    // a store whose status is "Open now".
                    if (!name.contains(queryFilter) && !status.contains(queryFilter)) {
                        visibleStores.remove(i);
                        continue;
                    }
                }

                if (!this.statusFilters.isEmpty()) {
                    // While any status filter is active, a store with a missing or blank status is
                    // dropped.
                    if (item.status == null || item.status.trim().isEmpty()) {
                        visibleStores.remove(i);
                        continue;
                    }

                    String statusValue = item.status.trim().toLowerCase(Locale.ROOT);
                    if (!this.statusFilters.contains(statusValue)) {
                        visibleStores.remove(i);
                        continue;
                    }
                }

                if (!this.tagFilters.isEmpty()) {
                    // While tag filters are active, a store with no tags is dropped. Otherwise its
                    // tags are lower-cased, and the store stays if at least one equals a filter
                    // tag under StoreTag equality.
                    if (item.tags.isEmpty()) {
                        visibleStores.remove(i);
                    } else {
                        ArrayList storeTags = new ArrayList();

                        for (StoreTag tag : (List<StoreTag>) item.tags) {
                            // Tags whose name and value are both empty are skipped.
                            if (!TextUtils.isEmpty(tag.name) || !TextUtils.isEmpty(tag.value)) {
                                String name = tag.name != null ? tag.name.toLowerCase(Locale.ROOT) : null;
                                String value = tag.value != null ? tag.value.toLowerCase(Locale.ROOT) : null;
                                storeTags.add(new StoreTag(name, value));
                            }
                        }

                        if (Collections.disjoint(this.tagFilters, storeTags)) {
                            this.visibleStores.remove(i);
                        }
                    }
                }
            }
        }

        // After sorting, the result is copied into a fresh list, so the map keeps its own list
        // when visibleStores is rebuilt later.
        Collections.sort(visibleStores, new sorting.OrderComparator(1));
        ArrayList storeList = new ArrayList();
        for (Store store : (ArrayList<Store>) visibleStores) {
            storeList.add(store);
        }

        List appliedTagFilters = this.tagFilters;
        StoreListingFragment searchFragment = this.searchFragment;
        if (searchFragment != null) {
            StoreLocatorFragment locatorFragment = searchFragment.parentStoreFragment;
            if (locatorFragment != null && locatorFragment.mapFragment != null) {
                locatorFragment.mapFragment.stores = storeList;
                locatorFragment.mapFragment.updateMarkers(storeList);
            }

            // Logged only while searchFragment is set, with the trimmed, lower-cased query and the
            // current tag filter list.
            HashMap eventProperties = new HashMap();
            eventProperties.put("loyalty:store:storeAttribute:searchInputQuery", queryFilter);
            eventProperties.put("loyalty:store:storeAttribute:storeTagFilter", appliedTagFilters);
            RemoteConfig.logEvent("loyalty:store:storeListing:searchInput-queried", eventProperties);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Replaces entries of the caller's list in place with lower-cased tags and keeps that same
     * list. It does not refilter, so applyFilters must run before the change shows.
     */
    public final void setTagFilters(List tagFilters) {
        String tagName = null;
        String tagValue = null;

        for(int i = 0; i < tagFilters.size(); ++i) {
            if (!TextUtils.isEmpty(((StoreTag)tagFilters.get(i)).name)) {
                tagName = ((StoreTag)tagFilters.get(i)).name.toLowerCase(Locale.ROOT);
            }

            if (!TextUtils.isEmpty(((StoreTag)tagFilters.get(i)).value)) {
                tagValue = ((StoreTag)tagFilters.get(i)).value.toLowerCase(Locale.ROOT);
            }

            tagFilters.set(i, new StoreTag(tagName, tagValue));
        }

        this.tagFilters = tagFilters;
    }

    @Override
    public final int getItemCount() {
        return this.visibleStores.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // Returns a layout resource id as the view type, so onCreateViewHolder can inflate it
        // directly.
        return (viewMode == LayoutType.GRID) ? R.layout.list_item_store_grid : R.layout.list_item_store_list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoreViewHolder holder = (StoreViewHolder) viewHolder;

        StoreListItem item = (StoreListItem) visibleStores.get(position);
        holder.store = item;

        if (holder.imageView != null) {
            if (holder.store == null) {
                holder.imageView.setVisibility(View.GONE);
            } else if (holder.store.imageUrl != null && !holder.store.imageUrl.trim().isEmpty()) {
                Context context = holder.itemView.getContext();
                String imageUrl = holder.store.imageUrl.trim();
                Glide
                        .with(context)
                        .load(imageUrl)
                        .into(holder.imageView);
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                // Without an image URL the image view stays visible, and any earlier image or
                // pending load is cleared.
                Glide.with(holder.itemView.getContext()).clear(holder.imageView);
                holder.imageView.setVisibility(View.VISIBLE);
            }
        }

        if (holder.nameView != null) {
            if (holder.store != null && holder.store.name != null && !holder.store.name.trim().isEmpty()) {
                holder.nameView.setText(holder.store.name);
                holder.nameView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setText(null);
                holder.nameView.setVisibility(View.GONE);
            }
        }

        // Both flags are read from remote config on every bind. When a flag is off the view isn't
        // touched and keeps what the layout or an earlier bind left. Status is shown by default
        // and address is hidden by default.
        final boolean showStatusFlag = (Boolean) RemoteConfig.get(":loyalty:store:showStoreListingItemState", Boolean.TRUE);
        if (showStatusFlag && holder.statusView != null) {
            if (holder.store != null && holder.store.status != null && !holder.store.status.trim().isEmpty()) {
                holder.statusView.setText(holder.store.status);
                holder.statusView.setVisibility(View.VISIBLE);
            } else {
                holder.statusView.setText(null);
                holder.statusView.setVisibility(View.GONE);
            }
        }

        final boolean showAddressFlag = (Boolean) RemoteConfig.get(":loyalty:store:showStoreListingItemAddress", Boolean.FALSE);

        if (showAddressFlag && holder.addressView != null) {
            if (holder.store == null || TextUtils.isEmpty(holder.store.getAddress())) {
                holder.addressView.setText(null);
                holder.addressView.setVisibility(View.GONE);
            } else {
                holder.addressView.setText(holder.store.getAddress());
                holder.addressView.setVisibility(View.VISIBLE);
            }
        }

        if (holder.distanceView != null) {
            // A negative distance means none is known and hides the view. Otherwise it shows two
            // decimals in the default locale, e.g. 3.456 becomes "3.46 km", or "3,46 km" in
            // comma-decimal locales.
            if (holder.store != null && !(holder.store.getDistanceKm() < 0)) {
                String distanceText = String.format("%.2f", item.getDistanceKm()) + " km";
                holder.distanceView.setText(distanceText);
                holder.distanceView.setVisibility(View.VISIBLE);
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType. Views missing from that layout come back
        // null from findViewById, and binding checks for that.
        View view = ExceptionHelper.inflate(parent, viewType, parent, false);
        StoreViewHolder holder = new StoreViewHolder(view);

        holder.imageView = view.findViewById(R.id.store_image);
        holder.nameView = view.findViewById(R.id.store_name);
        holder.addressView = view.findViewById(R.id.store_address);
        holder.statusView = view.findViewById(R.id.store_status);
        holder.distanceView = view.findViewById(R.id.store_distance);

        // The holder itself is the row's click listener.
        view.setOnClickListener(holder);
        holder.listingFragment = this.listingFragment;
        return holder;
    }
}
