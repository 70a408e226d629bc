/*
 * Shows stores as markers on a map and keeps the map and location tracking in step with the
 * fragment lifecycle. onCreate reads the stores, tag filters and bottom padding from the
 * arguments. onViewCreated finds the MapView, restores its saved state and asks for the map.
 * onMapReady then places the camera and draws markers through updateMarkers. Each lifecycle
 * callback is forwarded to the MapView, and onResume and onPause pair the providers-changed
 * receiver and the location updates inherited from LocationFragment. Permission and GPS prompts
 * appear as snackbars whose actions are SettingsClickListener instances, and marker taps go to a
 * parent StoreLocatorFragment.
 */
package app.store.listing;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.obtevia.loyalty2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import config.RemoteConfig;
import storeutil.Country;
import mapbridge.GoogleMapFragmentHost;
import geo.CountryMapDefaults;
import app.map.MarkerOptionsWrapper;
import app.map.MarkerWrapper;
import app.map.ParcelableLatLng;
import maps.CameraDelegate;
import maps.CameraHolder;
import maps.MapDelegate;
import maps.MapDelegate2;
import maps.MapFactory;
import storemodel.Store;
import storemodel.StoreTag;
import util.ExceptionHelper;
import org.xms.g.maps.MapView;
import org.xms.g.maps.ExtensionMap;

public class StoreMapFragment extends LocationFragment implements CameraDelegate, MapDelegate2 {
    public CoordinatorLayout coordinatorLayout;
    /**
     * Null until onMapReady runs; while it is null, updateMarkers and updateLocationLayer do
     * nothing.
     */
    public ExtensionMap googleMap;
    /**
     * Set in onAttach only when the parent fragment is a StoreLocatorFragment; otherwise it stays
     * null and marker taps are ignored.
     */
    public StoreLocatorFragment listener;
    /**
     * Stays null when the fragment has no arguments, and then onMapReady draws no markers.
     */
    public List stores;
    public MapView mapView;
    /**
     * Maps each store id to the marker drawn for that store; updateMarkers rebuilds it from
     * scratch on every call.
     */
    public final HashMap markers = new HashMap();
    /**
     * Uses the same keys as markers and holds the Store itself.
     */
    public final HashMap storesById = new HashMap();
    /**
     * Holds the tag names read from the arguments; updateMarkers matches against a lowercased copy
     * of them.
     */
    public final ArrayList tagFilters = new ArrayList();
    /**
     * Bottom padding in pixels for the map view; it is 0 when the argument is absent.
     */
    public int bottomPadding;

    @Override
    public final MapDelegate getUiSettings() {
        // When this object also implements GoogleMapFragmentHost, the delegate comes from
        // getGInstance; otherwise each call makes a new MapDelegate that wraps this fragment.
        return this instanceof GoogleMapFragmentHost ? (MapDelegate) ((GoogleMapFragmentHost) this).getGInstance() : new MapDelegate(this);
    }

    @Override
    public final CameraHolder getCameraHolder() {
        return ExceptionHelper.createCameraHolder(this);
    }

    @Override
    public final void onPause() {
        // unregisterReceiver throws if the receiver isn't registered, so this call must stay
        // paired with the registration in onResume.
        locationManager.removeUpdates(this);
        requireActivity().unregisterReceiver(locationState);
        // The MapView is paused before super here, while onResume and onStart forward after super,
        // so the map stops before the fragment and starts after it.
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        }
        // Listens for location provider changes only while the fragment is resumed.
        requireActivity().registerReceiver(locationState, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        startLocationUpdates();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The map view writes into a separate bundle seeded with outState's entries, and that
        // bundle is stored under one key. onViewCreated reads the key back and passes the bundle
        // to MapView.onCreate.
        Bundle stateBundle = new Bundle(outState);
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onSaveInstanceState(stateBundle);
        }
        outState.putBundle("BUNDLE_MAP_VIEW_SAVE_STATE_WORKAROUND", stateBundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStart();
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.progress);
        this.coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.main_content);
        this.mapView = (MapView) view.findViewById(R.id.map_view);
        // On first creation this is null, so the map view starts fresh; after recreation it
        // receives the bundle that onSaveInstanceState stored.
        Bundle stateBundle = savedInstanceState != null ? savedInstanceState.getBundle("BUNDLE_MAP_VIEW_SAVE_STATE_WORKAROUND") : null;
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onCreate(stateBundle);
            // getMapAsync reports the map to onMapReady later. The padding keeps map content out
            // of the bottom bottomPadding pixels.
            this.mapView.getMapAsync(this);
            this.mapView.setPadding(0, 0, 0, bottomPadding);
        }
        if (!hasLocationPermission()) {
            requestPermissions(LocationFragment.PERMISSIONS, 32001);
        }
        // The GPS prompt appears only when the remote flag is on and the gps provider is off; the
        // flag defaults to false. Its action 0 opens the location source settings.
        if ((Boolean) RemoteConfig.get(":loyalty:store:enableGpsCurrentLocationTracker", Boolean.FALSE) && !locationManager.isProviderEnabled("gps")) {
            View coordinatorLayout = this.coordinatorLayout;
            if (coordinatorLayout != null) {
                // Converts 8 seconds to 8000, because Snackbar takes its duration as an int in
                // milliseconds.
                int duration = (int) TimeUnit.SECONDS.toMillis(8L);
                Snackbar snackbar = Snackbar.make(coordinatorLayout, coordinatorLayout.getResources().getText(R.string.enable_location_reporting), duration);
                snackbar.setAction(R.string.settings, new SettingsClickListener(this, 0));
                ((CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams()).gravity = 48;
                snackbar.show();
            }
        }
    }

    @Override
    public final void onMapReady(ExtensionMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
        this.googleMap.setOnMarkerClickListener(this);
        updateLocationLayer();
        ParcelableLatLng latLng = null;
        // The camera starts at the last known gps fix, then the last known network fix, then
        // Malaysia's default center and zoom. Fixes are read only when permission is granted,
        // because getLastKnownLocation needs it.
        if (hasLocationPermission()) {
            Location lastKnownLocation = locationManager.getLastKnownLocation("gps");
            if (lastKnownLocation == null) {
                lastKnownLocation = locationManager.getLastKnownLocation("network");
            }
            if (lastKnownLocation != null) {
                latLng = new ParcelableLatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            }
        }
        if (latLng != null) {
            // The zoom comes from remote config, with 15 as the default.
            this.googleMap.moveCamera(MapFactory.newLatLngZoom(latLng, (Float) RemoteConfig.get(":loyalty:store:mapCameraZoomLevel", 15.0F)));
        } else {
            Country country = Country.MALAYSIA;
            this.googleMap.moveCamera(MapFactory.newLatLngZoom(new ParcelableLatLng(CountryMapDefaults.getLatitude(country), CountryMapDefaults.getLongitude(country)), CountryMapDefaults.getZoom(country)));
        }
        // Markers are drawn here because updateMarkers returns early until googleMap is set.
        updateMarkers(stores);
    }

    @Override
    public final boolean onMarkerClick(MarkerWrapper marker) {
        // Marker tags are the Store objects set in updateMarkers, so these casts hold. Both
        // branches return false.
        if (listener != null && marker.getTag() != null) {
            listener.showStoreDetails((Store) marker.getTag());
            // The tapped store becomes the one the directions button opens.
            listener.selectedStore = (Store) marker.getTag();
            return false;
        }
        return false;
    }

    @Override
    public final void onLocationEnabled(boolean enabled) {
        // The enabled value isn't read; the location layer and location updates are refreshed
        // either way.
        updateLocationLayer();
        startLocationUpdates();
    }

    @Override
    public final void onPermissionGranted() {
        updateLocationLayer();
        startLocationUpdates();
    }

    @Override
    public final void onPermissionRationale() {
        View coordinatorLayout = this.coordinatorLayout;
        if (coordinatorLayout != null) {
            int duration = (int) TimeUnit.SECONDS.toMillis(8L);
            Snackbar snackbar = Snackbar.make(coordinatorLayout, coordinatorLayout.getResources().getText(R.string.location_permission_required), duration);
            // Action 1 requests the permissions again. The denied prompt below uses action 2,
            // which opens the app's details page in system settings instead.
            snackbar.setAction(R.string.enable, new SettingsClickListener(this, 1));
            ((CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams()).gravity = 48;
            snackbar.show();
        }
    }

    @Override
    public final void onPermissionDenied() {
        View coordinatorLayout = this.coordinatorLayout;
        if (coordinatorLayout != null) {
            int duration = (int) TimeUnit.SECONDS.toMillis(8L);
            Snackbar snackbar = Snackbar.make(coordinatorLayout, coordinatorLayout.getResources().getText(R.string.location_permission_required), duration);
            snackbar.setAction(R.string.enable, new SettingsClickListener(this, 2));
            ((CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams()).gravity = 48;
            snackbar.show();
        }
    }

    public final void updateMarkers(List list) {
        ExtensionMap googleMap = this.googleMap;
        if (googleMap == null) {
            return;
        }
        // Clearing first makes each call redraw from scratch; with a null or empty list the map
        // ends up empty.
        googleMap.clear();
        markers.clear();
        storesById.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Store store = (Store) it.next();
            ExtensionMap googleMap2 = this.googleMap;
            MarkerOptionsWrapper markerOptions = new MarkerOptionsWrapper();
            markerOptions.setTitle(store.name);
            markerOptions.setPosition(new ParcelableLatLng(store.latitude, store.longitude));
            markerOptions.setIcon(MapFactory.createDefaultIcon());
            MarkerWrapper marker = googleMap2.addMarker(markerOptions);
            // A store whose marker couldn't be added is left out of both maps. Stores that share
            // an id overwrite each other in the maps, so only the last one's marker is reached by
            // the visibility pass below.
            if (marker != null) {
                marker.setTag(store);
                markers.put(store.id, marker);
                storesById.put(store.id, store);
            }
        }
        ArrayList tagFilters = this.tagFilters;
        // The visibility pass runs while holding this fragment's monitor.
        synchronized (this) {
            ArrayList lowerCaseFilters = new ArrayList();
            if (tagFilters != null) {
                Iterator it2 = tagFilters.iterator();
                while (it2.hasNext()) {
                    String name = (String) it2.next();
                    lowerCaseFilters.add(name.toLowerCase());
                }
            }
            if (!markers.isEmpty()) {
                // With no filters set, every marker in markers is shown.
                if (this.tagFilters.isEmpty()) {
                    Iterator it3 = markers.values().iterator();
                    while (it3.hasNext()) {
                        ((MarkerWrapper) it3.next()).setVisible(true);
                    }
                } else {
                    // A marker stays visible only if its store carries every selected tag
                    Iterator it4 = markers.values().iterator();
                    // For example, filters ["Halal"] become ["halal"]. A store whose tag names are
                    // "halal" and "drive" stays visible, and one with only "drive" is hidden.
                    // Store tag names are compared exactly as stored.
                    while (it4.hasNext()) {
                        MarkerWrapper next = (MarkerWrapper) it4.next();
                        Store store2 = (Store) next.getTag();
                        if (store2 != null) {
                            ArrayList storeTagNames = new ArrayList();
                            Iterator it5 = store2.tags.iterator();
                            while (it5.hasNext()) {
                                storeTagNames.add(((StoreTag) it5.next()).name);
                            }
                            next.setVisible(storeTagNames.containsAll(lowerCaseFilters));
                        } else {
                            // When filters are set, a marker without a Store tag is hidden.
                            next.setVisible(false);
                        }
                    }
                }
            }
        }
    }

    public final void updateLocationLayer() {
        // The whole location layer is skipped unless the remote flag, false by default, is on.
        if (!((Boolean) RemoteConfig.get(":loyalty:store:enableGpsCurrentLocationTracker", Boolean.FALSE)).booleanValue()) {
            return;
        }
        ExtensionMap googleMap = this.googleMap;
        if (googleMap != null) {
            // The layer and its button both follow the current permission each time this runs, so
            // a revoked permission turns them off on the next call.
            googleMap.setMyLocationEnabled(hasLocationPermission());
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(hasLocationPermission());
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Updates are removed on the first fix, so each startLocationUpdates call produces at most
        // one camera move.
        locationManager.removeUpdates(this);
        // The camera follows that fix only when the remote flag is on; otherwise the fix is
        // dropped.
        if (!((Boolean) RemoteConfig.get(":loyalty:store:moveCameraToUserLocationWhenReady", Boolean.FALSE)).booleanValue()) {
            return;
        }
        ParcelableLatLng newLatLngZoom = new ParcelableLatLng(location.getLatitude(), location.getLongitude());
        ExtensionMap googleMap = this.googleMap;
        if (googleMap != null) {
            googleMap.moveCamera(MapFactory.newLatLngZoom(newLatLngZoom, (Float) RemoteConfig.get(":loyalty:store:mapCameraZoomLevel", 15.0F)));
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
        // The listener comes from the parent fragment, not from the activity.
        Fragment fragment = getParentFragment();
        if (fragment instanceof StoreLocatorFragment) {
            this.listener = (StoreLocatorFragment) fragment;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing store list becomes an empty one, so stores is non-null whenever arguments
            // exist.
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("ARG_STORES");
            if (parcelableArrayList == null) {
                parcelableArrayList = new ArrayList();
            }
            this.stores = parcelableArrayList;
            // Filters are replaced only when the key is present. getInt returns 0 when the padding
            // key is absent.
            ArrayList<String> stringArrayList = getArguments().getStringArrayList("ARG_STORE_TAG_FILTERS");
            if (stringArrayList != null) {
                this.tagFilters.clear();
                this.tagFilters.addAll(stringArrayList);
            }
            this.bottomPadding = getArguments().getInt("ARG_STORE_MAP_VIEW_BOTTOM_PADDING");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_map, container, false);
    }

    @Override
    public final void onDestroy() {
        // The map view is destroyed before the fragment's own teardown, in the same order as
        // onPause and onStop.
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
