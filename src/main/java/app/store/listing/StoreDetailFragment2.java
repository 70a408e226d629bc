/*
 * Shows one store on a map and in a bottom sheet. onAttach builds the presenter, onCreate reads
 * the store id from the "__sid" argument, onCreateView inflates the views and starts the async
 * map, and onViewCreated asks the presenter to load; the presenter answers through showLoading,
 * showStore or showError. showStore caches the store and adds a marker only when the map exists.
 * onMapReady replays the cached store, so the marker appears whichever of data or map arrives
 * first. Each fragment lifecycle callback forwards to the MapView, and location permission
 * handling runs only when the remote config flag is on.
 */
package app.store.listing;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xms.g.maps.MapView;
import org.xms.g.maps.ExtensionMap;
import app.map.MarkerOptionsWrapper;
import app.map.MarkerWrapper;
import app.map.ParcelableLatLng;
import mapbridge.GoogleMapFragmentHost;
import maps.CameraDelegate;
import maps.CameraHolder;
import maps.MapDelegate;
import maps.MapDelegate2;
import maps.MapFactory;

import app.database.StoreDatabaseHolder;
import app.store.listing2.StoreListingPresenter;
import app.ui.validation.DialogClickHandler;
import base.BaseFragment;
import config.RemoteConfig;
import geo.CountryMapDefaults;
import storeapi.StoreApi;
import app.store.callback.StoreListingCallback;
import storemodel.Store;
import app.store.data.StoreRepository;
import storemodel.StoreTag;
import storeutil.Country;
import storeutil.LayoutWrapHelper;
import support.Helpers;

public class StoreDetailFragment2 extends BaseFragment implements StoreListingCallback, CameraDelegate, MapDelegate2 {
    /**
     * Requested together under code 10001 in onStart; the result handler looks only at the first
     * entry.
     */
    public static final String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Marker whose info window is open; showStore hides it and clears it, and selection in
     * showStore or onMarkerClick sets it.
     */
    public MarkerWrapper mapMarkerSelected;
    public StoreListingPresenter presenter;
    /**
     * Read from the "__sid" argument; stays 0 when the fragment has no arguments.
     */
    public long storeId;
    public AlertView errorView;
    public ContentLoadingProgressBar loadingView;
    public ProgressBar progressBar;
    public LinearLayout wrapper;
    public BottomSheetBehavior bottomSheetBehavior;
    public FloatingActionButton fabView;
    public TextView nameView;
    public TextView streetView;
    public TextView promotionTitleView;
    public TextView phoneView;
    public TextView hoursView;
    public TextView addressView;
    public TextView tagsView;
    public MapView mapView;
    public ExtensionMap map;
    /**
     * Set only in onMapReady; gates the marker selection step in showStore.
     */
    public boolean mapReady = false;
    /**
     * Store id to marker. It is cleared together with the map on each showStore, so it holds at
     * most one entry.
     */
    public final HashMap markersByStore = new HashMap<>();
    /**
     * Store id to Store. showStore clears it before putting, so it holds at most the last shown
     * store, which onMapReady, getStoreQueryString and StoreClickListener read.
     */
    public final HashMap storesById = new HashMap<>();

    @Override
    public final MapDelegate getUiSettings() {
        // Uses the host's instance when this fragment is also a GoogleMapFragmentHost; otherwise
        // wraps this in a new MapDelegate.
        return this instanceof GoogleMapFragmentHost ? (MapDelegate) ((GoogleMapFragmentHost) this).getGInstance() : new MapDelegate(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Pairs with the presenter created in onAttach, so each attach gets a fresh presenter and
        // each detach disposes it.
        presenter.dispose();
    }

    @Override
    public final CameraHolder getCameraHolder() {
        return new CameraHolder(this);
    }

    @Override
    public final void onPause() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10001 matches the request in onStart. A grant result of 0 is PERMISSION_GRANTED, so a
        // non-zero first entry (coarse location) shows an explanation dialog whose negative button
        // only dismisses.
        if (requestCode == 10001 && grantResults.length > 0) {
            if (grantResults[0] != 0) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
                builder.setTitle(2132017410);
                builder.setMessage(2132017408);
                builder.setPositiveButton(getString(2132017275), new DialogClickHandler(1, this));
                builder.setNegativeButton(getString(2132017292), new DismissDialogListener(0));
                builder.setCancelable(true);
                builder.create().show();
                return;
            }
            // Granted, so the map's my-location layer is switched on if the map already exists.
            enableMyLocation();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Map state is written into a copy of the outgoing bundle and stored under
        // "mapViewSaveState", the key onCreateView reads back.
        Bundle mapState = new Bundle(bundle);
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onSaveInstanceState(mapState);
        }
        bundle.putBundle("mapViewSaveState", mapState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStart();
        }
        // Asks only when the flag is on and neither permission is granted (0 means granted);
        // holding either one skips the request.
        if ((Boolean) RemoteConfig.get(":loyalty:store:enableGpsCurrentLocationTracker", Boolean.FALSE)
                && ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0
                && ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
            requestPermissions(locationPermissions, 10001);
        }
    }

    @Override
    public final void onStop() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Loading starts once the view hierarchy exists, so presenter callbacks can touch the
        // views.
        presenter.loadStore(storeId);
    }

    @Override
    public final void showStore(Store store) {
        // 0 is a MeasureSpec with mode UNSPECIFIED and size 0, used below for the height measure.
        int emptySpec = 0;
        View loadingView = this.loadingView;
        if (loadingView != null) {
            // 8 is View.GONE and 0 is View.VISIBLE: loading and error are hidden and the content
            // and FAB are shown.
            loadingView.setVisibility(8);
        }
        View progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        View errorView = this.errorView;
        if (errorView != null) {
            errorView.setVisibility(8);
        }
        View wrapper = this.wrapper;
        if (wrapper != null) {
            wrapper.setVisibility(0);
        }
        FloatingActionButton fabView = this.fabView;
        if (fabView != null) {
            fabView.setVisibility(0);
        }
        // Replaces the cache with this single store so onMapReady can replay it.
        storesById.clear();
        storesById.put(store.id, store);
        ExtensionMap map = this.map;
        // Without a map yet, no marker is created here. onMapReady shows the stored store again
        // once the map is ready, which adds the marker then.
        if (map != null) {
            // Map and markersByStore are cleared together so the marker map never points at
            // removed markers.
            map.clear();
            HashMap markersByStore = this.markersByStore;
            markersByStore.clear();
            ExtensionMap currentMap = this.map;
            MarkerOptionsWrapper options = new MarkerOptionsWrapper();
            options.setTitle(store.name);
            options.setPosition(new ParcelableLatLng(store.latitude, store.longitude));
            options.setIcon(MapFactory.createDefaultIcon());
            MarkerWrapper marker = currentMap.addMarker(options);
            if (marker != null) {
                // The tag lets marker handlers get back to the Store.
                marker.setTag(store);
                markersByStore.put(store.id, marker);
            }
            // Routes marker taps to onMarkerClick.
            this.map.setOnMarkerClickListener(this);
        }
        String noText;
        // Clears the previous selection, then sets marker visibility. filterTags stays empty, so
        // containsAll is true and every marker becomes visible. The lookup uses
        // storesById.get(storeId), so a loaded store whose id differs from storeId makes
        // requireNonNull throw NullPointerException.
        synchronized (this) {
            MarkerWrapper selected = mapMarkerSelected;
            noText = null;
            if (selected != null) {
                selected.hideInfoWindow();
                mapMarkerSelected = null;
            }
            ArrayList filterTags = new ArrayList<>();
            if (!this.markersByStore.isEmpty()) {
                for (MarkerWrapper marker : (Collection<MarkerWrapper>) this.markersByStore.values()) {
                    Store selectedStore = (Store) storesById.get(storeId);
                    ArrayList tagNames = new ArrayList<>();
                    Objects.requireNonNull(selectedStore);
                    for (StoreTag tag : (List<StoreTag>) selectedStore.tags) {
                        String name = tag.name;
                        Objects.requireNonNull(name);
                        tagNames.add(name.toLowerCase());
                    }
                    marker.setVisible(tagNames.containsAll(filterTags));
                }
            }
        }
        // The loop returns the first marker when markersByStore has a key equal to storeId, and
        // null otherwise. With at most one marker, that marker is selected only when its key
        // matches storeId.
        if (mapReady) {
            long id = storeId;
            HashMap markers = this.markersByStore;
            MarkerWrapper marker = null;
            if (!markers.isEmpty()) {
                Iterator iterator = markers.values().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        marker = null;
                        break;
                    }
                    marker = (MarkerWrapper) iterator.next();
                    if (markers.get(id) != null) {
                        break;
                    }
                }
            }
            if (marker != null) {
                marker.setVisible(true);
                marker.showInfoWindow();
                ExtensionMap currentMap = this.map;
                if (currentMap != null) {
                    // Zoom level 14 centred on the marker, the same as onMarkerClick.
                    currentMap.animateCamera(MapFactory.newLatLngZoom(marker.getPosition(), 14.0F));
                }
                mapMarkerSelected = marker;
            }
        }
        TextView nameView = this.nameView;
        if (nameView != null) {
            nameView.setText(store.name);
        }
        TextView streetView = this.streetView;
        if (streetView != null) {
            streetView.setText(store.street);
        }
        // Tag row only when the remote flag is on. Tags "Halal" and "" give "#Halal " because
        // empty and null names are skipped.
        if ((Boolean) RemoteConfig.get(":loyalty:store:showTagOnStoreDetail", Boolean.FALSE) && tagsView != null) {
            if (store.tags.isEmpty()) {
                tagsView.setVisibility(8);
            } else {
                tagsView.setVisibility(0);
                StringBuilder builder = new StringBuilder();
                for (StoreTag tag : (List<StoreTag>) store.tags) {
                    String name = tag.name;
                    if (name != null && !name.isEmpty()) {
                        builder.append("#");
                        builder.append(tag.name);
                        builder.append(" ");
                    }
                }
                tagsView.setText(builder);
            }
        }
        View promotionTitleView = this.promotionTitleView;
        if (promotionTitleView != null) {
            // Shown (0) only for stores with a promotion; the text is set only when it ends up
            // visible.
            promotionTitleView.setVisibility(store.hasPromotion ? 0 : 8);
            if (this.promotionTitleView.getVisibility() == 0) {
                this.promotionTitleView.setText(2132017400);
            }
        }
        // A null or empty phone hides the row; otherwise the number is shown trimmed.
        if (TextUtils.isEmpty(store.phone)) {
            View phoneView = this.phoneView;
            if (phoneView != null) {
                phoneView.setVisibility(8);
            }
        } else {
            View phoneView = this.phoneView;
            if (phoneView != null) {
                phoneView.setVisibility(0);
                TextView phoneText = this.phoneView;
                String phone = store.phone;
                phoneText.setText(phone != null ? phone.trim() : null);
            }
        }
        String hours = store.hours;
        if (TextUtils.isEmpty(hours)) {
            View hoursView = this.hoursView;
            if (hoursView != null) {
                hoursView.setVisibility(8);
            }
        } else {
            View hoursView = this.hoursView;
            if (hoursView != null) {
                hoursView.setVisibility(0);
                // noText is null, the fallback when hours is null; the isEmpty check above already
                // excludes that case.
                this.hoursView.setText(hours != null ? hours.trim() : noText);
            }
        }
        if (TextUtils.isEmpty(store.getAddress())) {
            View addressView = this.addressView;
            if (addressView != null) {
                addressView.setVisibility(8);
            }
        } else {
            View addressView = this.addressView;
            if (addressView != null) {
                addressView.setVisibility(0);
                this.addressView.setText(store.getAddress());
            }
        }
        // Registers StoreLayoutListener type 0 to set the peek height after the next layout. It
        // also makes the sheet non-hideable, which onCreateView had set to hideable.
        if (bottomSheetBehavior != null) {
            View sheet = this.wrapper;
            if (sheet != null) {
                sheet.getViewTreeObserver().addOnGlobalLayoutListener(new StoreLayoutListener(0, this));
                bottomSheetBehavior.setHideable(false);
                View root = this.wrapper;
                String tag = LayoutWrapHelper.TAG;
                String message = "+++ LayoutWrapContentUpdater wrapContentAgain on subTreeRoot=[" + root
                        + "], with w=0 and h=0";
                Log.d(tag, message);
                if (root != null) {
                    // Re-measures the sheet so it wraps its new content.
                    ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                    // 1073741824 is MeasureSpec.EXACTLY. A dimension that is not wrap_content (-2)
                    // and already has a size is measured exactly; otherwise UNSPECIFIED lets the
                    // content decide. Example: width match_parent at 1080 and height wrap_content
                    // give EXACTLY 1080 and UNSPECIFIED.
                    root.measure(layoutParams.width != -2 && root.getWidth() > 0
                            ? View.MeasureSpec.makeMeasureSpec(root.getWidth(), 1073741824) : 0,
                            layoutParams.height != -2 && root.getHeight() > 0
                            ? View.MeasureSpec.makeMeasureSpec(root.getHeight(), 1073741824) : emptySpec);
                    LayoutWrapHelper.relayoutChildren(root);
                    root.requestLayout();
                }
            }
        }
    }

    @Override
    public final void onMapReady(ExtensionMap map) {
        // mapReady is set before the replay below so showStore runs its selection step.
        this.map = map;
        mapReady = true;
        // Map toolbar off, all gestures on, when UI settings are available.
        if (map.getUiSettings() != null) {
            this.map.getUiSettings().setMapToolbarEnabled(false);
            this.map.getUiSettings().setAllGesturesEnabled(true);
        }
        if ((Boolean) RemoteConfig.get(":loyalty:store:enableGpsCurrentLocationTracker", Boolean.FALSE)) {
            enableMyLocation();
        }
        Country country;
        // The camera always starts at the Malaysia defaults. Zooming to a store happens only in
        // showStore or onMarkerClick.
        ParcelableLatLng center = new ParcelableLatLng(CountryMapDefaults.getLatitude(country = Country.MALAYSIA), CountryMapDefaults.getLongitude(country));
        this.map.moveCamera(MapFactory.newLatLngZoom(center, CountryMapDefaults.getZoom(country)));
        // Replays the store cached by a showStore that ran before the map was ready.
        if (!storesById.isEmpty()) {
            showStore((Store) storesById.values().iterator().next());
        }
    }

    @Override
    public final boolean onMarkerClick(MarkerWrapper marker) {
        marker.setVisible(true);
        marker.showInfoWindow();
        ExtensionMap map = this.map;
        if (map != null) {
            map.animateCamera(MapFactory.newLatLngZoom(marker.getPosition(), 14.0F));
        }
        mapMarkerSelected = marker;
        return true;
    }

    public final String getStoreQueryString(long id) {
        // The prefix comes from remote config and defaults to "". The result is prefix joined with
        // the name, else with the alias, else "" with no "q=" at all.
        String prefix = "q=" + (String) RemoteConfig.get(":loyalty:store:storeQueryPrefix", "");
        HashMap stores = storesById;
        Store store;
        // An empty cache yields no store, which falls through to "".
        if (stores.isEmpty()) {
            store = null;
        } else {
            store = (Store) stores.get(id);
        }
        if (store != null) {
            String name = store.name;
            if (!TextUtils.isEmpty(name)) {
                return Helpers.concat(prefix, name);
            }
            String alias = store.alias;
            if (!TextUtils.isEmpty(alias)) {
                return Helpers.concat(prefix, alias);
            }
        }
        return "";
    }

    public final void enableMyLocation() {
        // Returns only when neither fine nor coarse is granted; either one is enough.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        ExtensionMap map = this.map;
        if (map != null) {
            // Needs the map. A grant that arrives before onMapReady has no effect until onMapReady
            // calls this again, which happens only when the flag is on.
            map.setMyLocationEnabled(true);
            if (this.map.getUiSettings() != null) {
                this.map.getUiSettings().setMyLocationButtonEnabled(true);
            }
        }
    }

    @Override
    public final void showError(Throwable e) {
        View loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(8);
        }
        View progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        View wrapper = this.wrapper;
        if (wrapper != null) {
            wrapper.setVisibility(8);
        }
        FloatingActionButton fabView = this.fabView;
        if (fabView != null) {
            fabView.setVisibility(8);
        }
        View errorView = this.errorView;
        if (errorView != null) {
            errorView.setVisibility(0);
            this.errorView.showWithPositive(e.getMessage(), getString(2132017315), new StoreClickListener(this, 1));
        }
    }

    @Override
    public final void showLoading() {
        View loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(0);
        }
        View progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(0);
        }
        View errorView = this.errorView;
        if (errorView != null) {
            errorView.setVisibility(8);
        }
        View wrapper = this.wrapper;
        if (wrapper != null) {
            wrapper.setVisibility(8);
        }
        FloatingActionButton fabView = this.fabView;
        if (fabView != null) {
            fabView.setVisibility(8);
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created on attach and disposed in onDetach.
        StoreRepository repository = new StoreRepository((StoreApi) RetrofitClient.getInstance().getRetrofit().create(StoreApi.class),
                StoreDatabaseHolder.getDatabase().storeDao());
        presenter = new StoreListingPresenter(repository, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // getLong gives 0 when "__sid" is absent.
            storeId = arguments.getLong("__sid");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(2131558563, group, false);
        loadingView = (ContentLoadingProgressBar) view.findViewById(2131362534);
        progressBar = (ProgressBar) view.findViewById(2131362388);
        errorView = (AlertView) view.findViewById(2131362378);
        if ((mapView = (MapView) view.findViewById(2131362543)) != null) {
            // Restores the map state that onSaveInstanceState stored under the same key; null on
            // first creation.
            Bundle mapState = bundle != null ? bundle.getBundle("mapViewSaveState") : null;
            mapView.onCreate(mapState);
            // onMapReady is called later with the map.
            mapView.getMapAsync(this);
        }
        LinearLayout layout = (LinearLayout) view.findViewById(2131362734);
        wrapper = layout;
        if (layout != null) {
            (bottomSheetBehavior = BottomSheetBehavior.from(layout)).setHideable(true);
        }
        nameView = (TextView) view.findViewById(2131362746);
        // The result is discarded.
        view.findViewById(2131362752);
        streetView = (TextView) view.findViewById(2131362749);
        promotionTitleView = (TextView) view.findViewById(2131362529);
        tagsView = (TextView) view.findViewById(2131362760);
        phoneView = (TextView) view.findViewById(2131362747);
        hoursView = (TextView) view.findViewById(2131362732);
        addressView = (TextView) view.findViewById(2131362730);
        (fabView = (FloatingActionButton) view.findViewById(2131362737)).setOnClickListener(new StoreClickListener(this, 0));
        return view;
    }

    @Override
    public final void onDestroyView() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            // Nulling the field makes the null checks in onPause, onStop, onResume and similar
            // callbacks skip the destroyed map view.
            mapView.onDestroy();
            this.mapView = null;
        }
        super.onDestroyView();
    }
}
