/*
 * Exercises the store screens under Robolectric: listing search and chip filters, the error alert
 * and retry when the backend's store route throws, the locator map's markers and directions
 * intent, centring on a granted location, and the detail screen with its own map. The last test
 * checks that a map view whose renderer arrives late replays only the lifecycle steps still in
 * effect. Helpers launch screens, read store names by binding list rows, and swap the backend's
 * store route through reflection. The @Before clears the static store cache so each test loads
 * from the backend. Tests that swap the route restore it in finally before retrying.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.StoreDatabaseHolder;

import backend.ApiException;
import backend.BackendServer;
import backend.Call;
import backend.Route;

import app.store.listing.StoreDetailFragment2;
import app.store.listing.StoreLocatorFragment;
import app.store.listing.StoreMapFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obtevia.loyalty2.store.presentation.activity.StoreActivity;
import com.obtevia.loyalty2.store.presentation.activity.StoreDetailWithMapActivity;
import com.obtevia.loyalty2.store.presentation.activity.StoreListingActivity;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import config.RemoteConfig;

import delegates.LoadedDelegate;
import mapproxy.RemoteMapProxy;
import maps.MapContainerView;

import mapsapi.CameraUpdateSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import storemodel.Store;

/** Stores: the listing with search and filters, the locator's map, store detail and directions. */
@RunWith(RobolectricTestRunner.class)
public class StoresJobsTest {
    /**
     * The five names the unfiltered list is expected to show; shown() keeps only row texts equal
     * to one of these, so addresses and other row texts are ignored.
     */
    private static final List<String> ALL = Arrays.asList(
            "Bukit Bintang", "Mid Valley", "Petaling Jaya", "Shah Alam", "Gurney Drive");

    /**
     * Launches StoreListingActivity directly, takes the fragment in main_container, and runs
     * Screens.settle on its window before returning it.
     */
    private static StoreListingFragment listing() {
        AppCompatActivity activity = Screens.launch(StoreListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreListingActivity.class)).get();
        StoreListingFragment fragment = (StoreListingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        Screens.settle(activity.getWindow().getDecorView());
        return fragment;
    }

    /** Opens the stores from Home's drawer, as a user does. */
    private static AppCompatActivity stores() {
        Screens.home().findViewById(R.id.nav_stores).performClick();
        return Screens.follow(StoreActivity.class);
    }

    /** The store names the list shows, in its order. */
    private static List<String> shown(StoreListingFragment fragment) {
        // Binds every adapter position into a freshly created holder, so each item is read whether
        // or not it is laid out on screen.
        RecyclerView list = fragment.storeRecyclerView;
        List<String> names = new ArrayList<>();
        // A hidden list, as after a load error, counts as showing nothing and yields an empty
        // list.
        if (list.getVisibility() != View.VISIBLE) {
            return names;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            for (String text : Screens.visibleTexts(holder.itemView)) {
                if (ALL.contains(text)) {
                    names.add(text);
                }
            }
        }
        return names;
    }

    /**
     * Order is ignored: the check is equal size plus containsAll. The failure message is built
     * before the wait, so it shows the list as it stood right after typing.
     */
    private static void type(StoreListingFragment fragment, String text, List<String> expected) {
        fragment.searchInput.setText(text);
        assertTrue(shown(fragment).toString(), Screens.waitFor(() -> shown(fragment).size() == expected.size()
                && shown(fragment).containsAll(expected)));
    }

    /**
     * Looks only at direct children, casting each to Chip and matching the label exactly; no match
     * fails the test with an AssertionError.
     */
    private static Chip chip(ChipGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (chip.getText().toString().equals(label)) {
                return chip;
            }
        }
        throw new AssertionError("no chip " + label);
    }

    /**
     * Grants both location permissions and sets a GPS last known location through Robolectric
     * shadows, so code asking LocationManager for it gets these coordinates.
     */
    private static void grantLocation(double latitude, double longitude) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Before
    public void startWithoutCachedStores() {
        // The store cache and its last-update time are static; a fresh app starts without them.
        StoreDatabaseHolder.database = null;
        // commit() writes synchronously, so the removal is in place before any screen launches.
        StoreDatabaseHolder.prefs.edit().remove("lu").commit();
    }

    @Test
    public void typingInTheSearchBarNarrowsTheList() {
        // The flag is set before listing() builds the screen; the next assertion expects the
        // search bar to be visible.
        RemoteConfig.configUpdater.set(":loyalty:store:enableStoreSearchBar", true);
        StoreListingFragment fragment = listing();
        assertEquals(View.VISIBLE, fragment.searchInput.getVisibility());
        assertTrue(shown(fragment).containsAll(ALL));
        // "gurney" in lower case must find "Gurney Drive", and "Selangor", which is in neither
        // name, must find two stores; the search is expected to ignore case and to match beyond
        // names. Empty text brings back all five.
        type(fragment, "gurney", Arrays.asList("Gurney Drive"));
        type(fragment, "Selangor", Arrays.asList("Petaling Jaya", "Shah Alam"));
        type(fragment, "", ALL);
    }

    @Test
    public void aSearchThatMatchesNothingEmptiesTheList() {
        RemoteConfig.configUpdater.set(":loyalty:store:enableStoreSearchBar", true);
        StoreListingFragment fragment = listing();
        // After a term matching nothing empties the list, a new term must fill it again.
        type(fragment, "no such store", new ArrayList<>());
        type(fragment, "mid", Arrays.asList("Mid Valley"));
    }

    @Test
    public void stateAndTagChipsFilterTheList() {
        RemoteConfig.configUpdater.set(":loyalty:store:filterStoreByTagChips", true);
        RemoteConfig.configUpdater.set(":loyalty:store:enableSingleStoreTagChipsSelection", true);
        StoreListingFragment fragment = listing();
        // With single selection on, checking "Penang" narrows the list to one store, and checking
        // "All" afterwards restores all five.
        chip(fragment.tagChipGroup, "Penang").setChecked(true);
        assertEquals(Arrays.asList("Gurney Drive"), shown(fragment));
        chip(fragment.tagChipGroup, "All").setChecked(true);
        assertTrue(shown(fragment).containsAll(ALL));
        // The query chips are waited for, not assumed; once five exist, "Drive-thru" must leave
        // exactly two stores.
        assertTrue(Screens.waitFor(() -> fragment.queryChipGroup.getChildCount() == 5));
        chip(fragment.queryChipGroup, "Drive-thru").setChecked(true);
        List<String> driveThru = shown(fragment);
        assertEquals(2, driveThru.size());
        assertTrue(driveThru.containsAll(Arrays.asList("Petaling Jaya", "Shah Alam")));
    }

    /** Serves the stand-in's store paths with the given route (null: its own store routes again). */
    private static void serveStores(Route route) throws Exception {
        // Reads BackendServer's private HttpServer to remove the context for the stores prefix,
        // then routes the same prefix anew; HttpServer.removeContext throws
        // IllegalArgumentException when nothing is registered at that path.
        String prefix = BackendServer.LOYALTY_PREFIX + "stores";
        Field server = BackendServer.class.getDeclaredField("server");
        server.setAccessible(true);
        ((HttpServer) server.get(TestApp.backend)).removeContext(prefix);
        if (route == null) {
            // Rebuilds backend.StoreRoutes by reflection and wraps its stores(Call) method as the
            // route; checked reflection errors are rethrown as IllegalStateException.
            Constructor<?> own = Class.forName("backend.StoreRoutes").getDeclaredConstructor();
            own.setAccessible(true);
            Object stores = own.newInstance();
            Method handle = stores.getClass().getDeclaredMethod("stores", Call.class);
            handle.setAccessible(true);
            route = call -> {
                try {
                    return handle.invoke(stores, call);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
        }
        TestApp.backend.route(prefix, route);
    }

    @Test
    public void theStoreListFailingAtTheBackendOffersARetry() throws Exception {
        StoreListingFragment fragment;
        try {
            // Every store request fails with status 503; the alert's text must carry "(R_503)" and
            // the list must be hidden.
            serveStores(call -> {
                throw new ApiException(503, "UNAVAILABLE", "Stores are unavailable right now");
            });
            fragment = listing();
            assertEquals(View.VISIBLE, fragment.alertView.getVisibility());
            assertTrue(fragment.alertView.descriptionView.getText().toString().contains("(R_503)"));
            assertEquals(View.GONE, fragment.storeRecyclerView.getVisibility());
        } finally {
            // Restoring in finally keeps the failing route from outliving a failed assertion, and
            // the retry below needs the normal route.
            serveStores(null);
        }
        // Retrying against the restored route must bring back all five stores and hide the alert.
        fragment.alertView.positiveButton.performClick();
        assertTrue(Screens.waitFor(() -> shown(fragment).containsAll(ALL)));
        assertEquals(View.GONE, fragment.alertView.getVisibility());
    }

    @Test
    public void theMapShowsAMarkerPerStoreAndAMarkerTapSelectsThatStore() {
        AppCompatActivity activity = stores();
        StoreLocatorFragment locator = (StoreLocatorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        StoreMapFragment map = locator.mapFragment;
        // Waits until the map exists and holds five markers; each marker's tag is the Store it
        // marks.
        assertTrue(Screens.waitFor(() -> map.googleMap != null && map.googleMap.getMarkers().size() == 5));
        List<String> titles = new ArrayList<>();
        for (app.map.MarkerWrapper marker : map.googleMap.getMarkers()) {
            titles.add(((Store) marker.getTag()).name);
        }
        assertTrue(titles.containsAll(ALL));

        // titles was filled in getMarkers() order, so the index of a name is the index of its
        // marker.
        app.map.MarkerWrapper midValley = map.googleMap.getMarkers().get(titles.indexOf("Mid Valley"));
        map.googleMap.performMarkerClick(midValley);
        List<String> detail = Screens.settle(locator.detailSheetView);
        assertTrue(detail.toString(), detail.contains("Mid Valley"));
        assertEquals(View.VISIBLE, locator.directionsFab.getVisibility());

        locator.directionsFab.performClick();
        // Directions must start an ACTION_VIEW whose geo: URI starts with the store's coordinates
        // and carries its address in q.
        Intent directions = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertTrue(directions.getDataString(), directions.getDataString().startsWith("geo:3.1178,101.677?q="));
        assertTrue(directions.getDataString(), directions.getDataString().contains("Lingkaran Syed Putra"));
    }

    @Test
    public void withLocationPermissionTheMapShowsAndCentresOnTheUser() {
        // Permission and last known location are set before the stores screen opens; the camera
        // target must equal them within 1e-6.
        grantLocation(3.1390, 101.6869);
        AppCompatActivity activity = stores();
        StoreMapFragment map = ((StoreLocatorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container)).mapFragment;
        assertTrue(Screens.waitFor(() -> map.googleMap != null));
        CameraUpdateSource google = (CameraUpdateSource) map.googleMap.getGInstance();
        assertTrue(google.isMyLocationEnabled());
        assertEquals(3.1390, google.getCameraPosition().target.latitude, 1e-6);
        assertEquals(101.6869, google.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void storeDetailRetriesItsOwnLoadAfterAFailure() throws Exception {
        StoreDetailFragment2 detail;
        try {
            // The detail screen for store id 3 loads its store itself, so the failing route must
            // make its errorView appear.
            serveStores(call -> {
                throw new ApiException(503, "UNAVAILABLE", "Stores are unavailable right now");
            });
            AppCompatActivity activity = Screens.launch(StoreDetailWithMapActivity.class, new Intent()
                    .putExtra("ARG_STORE_ID", 3L)).get();
            detail = (StoreDetailFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            assertTrue(Screens.waitFor(() -> detail.errorView.getVisibility() == View.VISIBLE));
        } finally {
            serveStores(null);
        }
        // Its own retry, after the route is restored, must show "Petaling Jaya" and hide the
        // error.
        detail.errorView.positiveButton.performClick();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail.getView()).contains("Petaling Jaya")));
        assertEquals(View.GONE, detail.errorView.getVisibility());
    }

    @Test
    public void storeDetailWithItsOwnMapShowsTheStoreAndStartsDirections() {
        // Store id 3 is expected to be Petaling Jaya, with its phone number shown, one map marker
        // tagged with that store, and a geo: directions URI.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailWithMapActivity.class)
                .putExtra("ARG_STORE_ID", 3L);
        AppCompatActivity activity = Screens.launch(StoreDetailWithMapActivity.class, intent).get();
        StoreDetailFragment2 detail = (StoreDetailFragment2) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        List<String> shown = Screens.settle(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Petaling Jaya"));
        assertTrue(shown.toString(), shown.contains("03-7876 0003"));
        assertTrue(Screens.waitFor(() -> detail.map != null && detail.map.getMarkers().size() == 1));
        assertEquals("Petaling Jaya", ((Store) detail.map.getMarkers().get(0).getTag()).name);

        detail.fabView.performClick();
        Intent directions = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(directions);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertTrue(directions.getDataString(), directions.getDataString().startsWith("geo:3.1189,101.6231?q="));
    }

    /** A map view whose renderer loads after its screen has come up, then paused (1) and stopped (2). */
    private static List<Integer> callsOnLateLoad(int stepsBack) {
        // The binder records every transaction code and replies with no exception, so calls ends
        // up holding exactly what the map view forwarded to the renderer.
        List<Integer> calls = new ArrayList<>();
        Binder renderer = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                calls.add(code);
                reply.writeNoException();
                return true;
            }
        };
        MapContainerView view = new MapContainerView(null, RuntimeEnvironment.getApplication(), null);
        view.onCreate(null);
        view.onStart();
        view.onResume();
        // stepsBack 1 pauses the view and 2 also stops it, both before the delegate is delivered.
        if (stepsBack >= 1) {
            view.onPause();
        }
        if (stepsBack >= 2) {
            view.onStop();
        }
        view.controller.initializer.onDelegateCreated(new LoadedDelegate(new RemoteMapProxy(renderer)));
        return calls;
    }

    @Test
    public void aMapThatLoadsLateCatchesUpWithItsScreen() {
        // A renderer arriving late gets only the steps still in effect: create, start and resume
        // when the view is resumed; create and start after a pause; create alone after a stop.
        assertEquals(Arrays.asList(RemoteMapProxy.ON_CREATE, RemoteMapProxy.ON_START, RemoteMapProxy.ON_RESUME),
                callsOnLateLoad(0));
        assertEquals(Arrays.asList(RemoteMapProxy.ON_CREATE, RemoteMapProxy.ON_START), callsOnLateLoad(1));
        assertEquals(Arrays.asList(RemoteMapProxy.ON_CREATE), callsOnLateLoad(2));
    }
}
