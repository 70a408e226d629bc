/*
 * Applies the outcome of a list load to a store listing fragment. Kind 0 takes a list of stores
 * for the presenter's secondaryFragment, and any other kind takes a list of store tags for its
 * primaryFragment. On success it ends the loading state, fills the store adapter or builds filter
 * chips, and hands the stores to the map. On error it hides the content views and shows an alert
 * with an OK action. RemoteConfig flags, each defaulting to false, decide per call which chips,
 * search bar, tag filter and checkbox dialog appear. The fragment is read when the callback runs,
 * and a null fragment makes it do nothing.
 */
package app.store.listing2;

import storemodel.Store;
import storemodel.StoreTag;
import app.store.listing.DialogLaunchListener;
import app.store.listing.FilterChipListener;
import app.store.listing.StoreListingClickListener;
import app.store.listing.StoreLocatorFragment;
import app.store.listing.StoreMapFragment;
import app.store.listing.StoreTagFilterListener;
import config.RemoteConfig;
import io.reactivex.observers.DisposableSingleObserver;
import store.StoreListItem;
import store.StoreListAdapter;
import solver.StringBuilderUtil;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StoreListingSubscriber extends DisposableSingleObserver {
    /**
     * 0 selects the store list path; any other value selects the tag path.
     */
    public final int kind;

    public final StoreListingPresenter presenter;

    public StoreListingSubscriber(StoreListingPresenter presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                // The size of this one list decides the alert, list, chip and search visibility
                // below, so they always agree with each other.
                List<Store> stores = (List<Store>) obj;
                StoreListingFragment secondaryFragment = presenter.secondaryFragment;
                if (secondaryFragment != null) {
                    // Progress ends first, whatever the result.
                    View view = secondaryFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    if (secondaryFragment.alertView != null) {
                        if (stores.size() > 0) {
                            secondaryFragment.alertView.hide();
                        } else {
                            secondaryFragment.alertView.showDescription(secondaryFragment.getString(R.string.no_store_found));
                        }
                    }
                    if (secondaryFragment.storeRecyclerView != null) {
                        StoreListAdapter storeListAdapter = secondaryFragment.storeAdapter;
                        if (storeListAdapter != null) {
                            // The adapter's full list is rebuilt from scratch, so stores from an
                            // earlier load do not linger. Each item copies every Store field and
                            // has updateDistance called with the adapter's stored user
                            // coordinates.
                            ArrayList<StoreListItem> storeListItems = storeListAdapter.allStores;
                            storeListItems.clear();
                            for (Store store : stores) {
                                StoreListItem storeListItem = new StoreListItem(store.id,
                                        store.code,
                                        store.name,
                                        store.address,
                                        store.city,
                                        store.latitude,
                                        store.longitude,
                                        store.phone,
                                        store.email,
                                        store.title,
                                        store.subtitle,
                                        store.openingHours,
                                        store.website,
                                        store.postcode,
                                        store.suburb,
                                        store.district,
                                        store.state,
                                        store.country,
                                        store.fax,
                                        store.mall,
                                        store.level,
                                        store.unit,
                                        store.category,
                                        store.brand,
                                        store.isOpen,
                                        (ArrayList) store.tags,
                                        store.shopType,
                                        store.searchText,
                                        store.imageUrl,
                                        store.iconUrl,
                                        store.mapUrl,
                                        store.externalId,
                                        store.ownerId,
                                        store.cluster,
                                        store.createdAt,
                                        store.updatedAt);
                                storeListItem.cosCentralAngle = -1.0d;
                                storeListItem.updateDistance(storeListAdapter.userLatitude, storeListAdapter.userLongitude);
                                storeListItems.add(storeListItem);
                            }
                            // Runs once after the whole list is in place, so the filters act on
                            // the new data rather than on a partial list.
                            storeListAdapter.applyFilters();
                        }
                        // Visibility follows the loaded count, not the count left after
                        // applyFilters.
                        secondaryFragment.storeRecyclerView.setVisibility(stores.size() > 0 ?
                                View.VISIBLE : View.GONE);
                    }
                    // The labeled block lets an empty store list skip chip building with break,
                    // while the search, tag filter and map steps below still run. If tagContainer
                    // is null, chips are built even for an empty list, which gives only the All
                    // chip.
                    stateChips:
                    if (RemoteConfig.get(":loyalty:store:filterStoreByStateChips", false)) {
                        if (secondaryFragment.tagContainer != null) {
                            if (stores.size() == 0) {
                                // No stores: hide the chips and build none
                                secondaryFragment.tagContainer.setVisibility(View.GONE);
                                break stateChips;
                            }
                            secondaryFragment.tagContainer.setVisibility(View.VISIBLE);
                        }
                        // Collects distinct state names, compared in lower case with surrounding
                        // spaces trimmed; a null or empty state is skipped. For example, OHIO,
                        // ohio and ' Ohio ' reduce to the single entry ohio.
                        ArrayList<String> arrayList2 = new ArrayList<>();
                        for (Store store : stores) {
                            String state = store.state;
                            if (state != null && !state.isEmpty() && !arrayList2.contains(store.state.toLowerCase().trim())) {
                                arrayList2.add(store.state.toLowerCase().trim());
                            }
                        }
                        // Capitalise each word of the distinct state names
                        ArrayList arrayList3 = new ArrayList<>();
                        // Splitting on runs of whitespace upper-cases the first letter of each
                        // word and lower-cases the rest; the trailing space is trimmed at the end.
                        // For example, 'new  york' splits into new and york and becomes 'New
                        // York'.
                        for (String str6 : arrayList2) {
                            String[] split = str6.split("\\s+");
                            String str7 = "";
                            for (String str8 : split) {
                                str7 = StringBuilderUtil.startBuilder(str7).append(str8.substring(0, 1).toUpperCase()).append(str8.substring(1).toLowerCase()).append(" ").toString();
                            }
                            arrayList3.add(str7.trim());
                        }
                        // Sorted in natural String order before All is inserted at index 0, so All
                        // always stays first.
                        Collections.sort(arrayList3);
                        arrayList3.add(0, "All");
                        // One list is shared by every multi-select chip built below, so all their
                        // listeners see the same selection.
                        ArrayList<String> selectedTags = new ArrayList<>();
                        if (RemoteConfig.get(":loyalty:store:enableMultiStoreStateChipsSelection", false)) {
                            // Clears the fragment's earlier selection before the new chips are
                            // made.
                            secondaryFragment.selectedItems.clear();
                            Iterator it2 = arrayList3.iterator();

                            while (it2.hasNext()) {
                                String str = (String) it2.next();
                                Chip chip = (Chip) secondaryFragment.getLayoutInflater().inflate(R.layout.store_state_item, (ViewGroup) secondaryFragment.getView(), false);
                                // The chip's tag and text are both the display name, and its
                                // listener also gets the whole name list, All included.
                                chip.setTag(str);
                                chip.setText(str);
                                chip.setCheckable(true);
                                chip.setOnCheckedChangeListener(new StoreTagFilterListener(secondaryFragment, arrayList3, chip, selectedTags));
                                ChipGroup chipGroup = secondaryFragment.tagChipGroup;
                                if (chipGroup != null) {
                                    chipGroup.addView(chip);
                                }
                            }
                        }

                        // Single-select chips use FilterChipListener in mode 2 with the name list.
                        // Setting the group to single selection means that checking one chip
                        // unchecks the others.
                        if (RemoteConfig.get(":loyalty:store:enableSingleStoreStateChipsSelection", false)) {
                            secondaryFragment.selectedItems.clear();
                            Iterator it2 = arrayList3.iterator();

                            while (it2.hasNext()) {
                                String str = (String) it2.next();
                                Chip chip = (Chip) secondaryFragment.getLayoutInflater().inflate(R.layout.store_state_item, (ViewGroup) secondaryFragment.getView(), false);
                                chip.setTag(str);
                                chip.setText(str);
                                chip.setCheckable(true);
                                chip.setOnCheckedChangeListener(new FilterChipListener(secondaryFragment, chip, arrayList3, 2));
                                ChipGroup chipGroup = secondaryFragment.tagChipGroup;
                                if (chipGroup != null) {
                                    chipGroup.setSingleSelection(true);
                                    secondaryFragment.tagChipGroup.addView(chip);
                                }
                            }
                        }
                    }

                    // The search input and its container appear only when at least one store was
                    // loaded.
                    if (RemoteConfig.get(":loyalty:store:enableStoreSearchBar", false)) {
                        if (secondaryFragment.searchContainer != null) {
                            secondaryFragment.searchContainer.setVisibility(stores.size() > 0 ?
                                    View.VISIBLE : View.GONE);
                        }
                        if (secondaryFragment.searchInput != null) {
                            secondaryFragment.searchInput.setVisibility(stores.size() > 0 ?
                                    View.VISIBLE : View.GONE);
                        }
                    }
                    if (RemoteConfig.get(":loyalty:store:enableStoreTagFilter", false)) {
                        // With this flag on, loadStoreTags is called each time a store list
                        // arrives.
                        secondaryFragment.loadStoreTags();
                    }
                    StoreLocatorFragment storeLocatorFragment = secondaryFragment.parentStoreFragment;
                    if (storeLocatorFragment != null) {
                        StoreMapFragment storeMapFragment = storeLocatorFragment.mapFragment;
                        if (storeMapFragment != null) {
                            // The map fragment gets the same list object, both as its stored list
                            // and for its markers.
                            storeMapFragment.stores = stores;
                            storeMapFragment.updateMarkers(stores);
                        }
                    }
                }
                return;
            default:
                // Tag path: storeTags must be a mutable list, because an All entry is inserted
                // into it below.
                List<StoreTag> storeTags = (List<StoreTag>) obj;
                StoreListingFragment primaryFragment = presenter.primaryFragment;
                if (primaryFragment != null) {
                    View view2 = primaryFragment.secondaryProgressBar;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    AlertView alertView = primaryFragment.secondaryAlertView;
                    if (alertView != null) {
                        alertView.hide();
                    }
                    // As with the state chips, the label lets an empty tag list hide the container
                    // and skip chip building, while the checkbox step below still runs.
                    tagChips:
                    if (RemoteConfig.get(":loyalty:store:filterStoreByTagChips", false)) {
                        if (primaryFragment.queryContainer != null) {
                            if (storeTags.size() == 0) {
                                // No tags: hide the chips and build none
                                primaryFragment.queryContainer.setVisibility(View.GONE);
                                break tagChips;
                            }
                            primaryFragment.queryContainer.setVisibility(View.VISIBLE);
                        }
                        ArrayList<String> selectedTags = new ArrayList<>();
                        // Inserting into the received list also changes what the checkbox step
                        // sees: its dialog list and checkedTags then include this entry with id
                        // tagAll. For example, three tags become four entries.
                        storeTags.add(0, new StoreTag("tagAll", "All"));
                        // Multi-select chips share selectedTags and use FilterChipListener in mode
                        // 0.
                        if (RemoteConfig.get(":loyalty:store:enableMultiStoreTagChipsSelection", false)) {
                            for (StoreTag str22 : storeTags) {
                                Chip chip2 = (Chip) primaryFragment.getLayoutInflater().inflate(R.layout.store_state_item, (ViewGroup) primaryFragment.getView(), false);
                                // Chips carry the tag id as their view tag and the label as their
                                // text.
                                chip2.setTag(str22.id);
                                chip2.setText(str22.label);
                                chip2.setCheckable(true);
                                chip2.setOnCheckedChangeListener(new FilterChipListener(primaryFragment, chip2, selectedTags, 0));
                                ChipGroup chipGroup2 = primaryFragment.queryChipGroup;
                                if (chipGroup2 != null) {
                                    chipGroup2.addView(chip2);
                                }
                            }
                        }
                        if (RemoteConfig.get(":loyalty:store:enableSingleStoreTagChipsSelection", false)) {
                            // Single-select mode clears earlier tag filters, and each listener, in
                            // mode 1, gets the full tag list.
                            primaryFragment.tagFilters.clear();
                            for (StoreTag str2 : storeTags) {
                                Chip chip2 = (Chip) primaryFragment.getLayoutInflater().inflate(R.layout.store_state_item, (ViewGroup) primaryFragment.getView(), false);
                                chip2.setTag(str2.id);
                                chip2.setText(str2.label);
                                chip2.setCheckable(true);
                                chip2.setOnCheckedChangeListener(new FilterChipListener(primaryFragment, chip2, storeTags, 1));
                                ChipGroup chipGroup2 = primaryFragment.queryChipGroup;
                                if (chipGroup2 != null) {
                                    chipGroup2.setSingleSelection(true);
                                    primaryFragment.queryChipGroup.addView(chip2);
                                }
                            }
                        }
                    }
                    // With no tags, the clear button is hidden and return ends the callback; this
                    // is the last step, so nothing else is skipped.
                    if (RemoteConfig.get(":loyalty:store:filterStoreByCheckbox", false)) {
                        if (primaryFragment.clearButton != null) {
                            if (storeTags.size() == 0) {
                                primaryFragment.clearButton.setVisibility(View.GONE);
                                return;
                            }
                            primaryFragment.clearButton.setVisibility(View.VISIBLE);
                        }
                        // Sized to the list as it stands here, including All if it was inserted
                        // above; Java starts every entry as false.
                        boolean[] checkedTags = new boolean[storeTags.size()];
                        View view6 = primaryFragment.clearButton;
                        if (view6 != null) {
                            // The tag list and the flag array go to the listener as references to
                            // the same objects.
                            view6.setOnClickListener(new DialogLaunchListener(primaryFragment, storeTags, checkedTags, 0));
                        }
                    }
                }
        }
    }

    /**
     * Both paths end loading and show th.getMessage() in an alert with an OK action, handled by
     * StoreListingClickListener in mode 1 for stores and mode 0 for tags.
     */
    @Override
    public final void onError(Throwable th) {
        switch (kind) {
            case 0:
                StoreListingFragment secondaryFragment = presenter.secondaryFragment;
                if (secondaryFragment != null) {
                    // Hides the views StoreLoadingConsumer hid and the progress bar as well,
                    // leaving only the alert.
                    View view = secondaryFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    View view2 = secondaryFragment.searchInput;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    View view3 = secondaryFragment.storeRecyclerView;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                    View view4 = secondaryFragment.searchContainer;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    }
                    AlertView alertView = secondaryFragment.alertView;
                    if (alertView != null) {
                        alertView.showWithPositive(th.getMessage(), secondaryFragment.getString(R.string.alert_ok), new StoreListingClickListener(secondaryFragment, 1));
                    }
                }
                return;
            default:
                StoreListingFragment primaryFragment = presenter.primaryFragment;
                if (primaryFragment != null) {
                    View view5 = primaryFragment.secondaryProgressBar;
                    if (view5 != null) {
                        view5.setVisibility(View.GONE);
                    }
                    // The chip container and clear button are hidden only when their flags are on,
                    // the same flags under which the success path shows them.
                    if (RemoteConfig.get(":loyalty:store:filterStoreByTagChips", false)) {
                        View view6 = primaryFragment.queryContainer;
                        if (view6 != null) {
                            view6.setVisibility(View.GONE);
                        }
                    }
                    if (RemoteConfig.get(":loyalty:store:filterStoreByCheckbox", false)) {
                        View view7 = primaryFragment.clearButton;
                        if (view7 != null) {
                            view7.setVisibility(View.GONE);
                        }
                    }
                    AlertView alertView2 = primaryFragment.secondaryAlertView;
                    if (alertView2 != null) {
                        alertView2.showWithPositive(th.getMessage(), primaryFragment.getString(R.string.alert_ok), new StoreListingClickListener(primaryFragment, 0));
                    }
                }
        }
    }
}
