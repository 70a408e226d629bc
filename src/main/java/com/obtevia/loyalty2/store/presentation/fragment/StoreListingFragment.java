/*
 * Lists stores in a RecyclerView and keeps the list tied to the user's location, a debounced
 * search stream and a set of store tags. Creation follows lifecycle order: newInstance packs the
 * arguments, onAttach builds the repository and presenter, and onCreate reads the arguments back.
 * onViewCreated then binds the views, wires the adapter and search stream, asks for location
 * access and requests stores matching the tags. onResume and onPause start and stop location
 * updates and the provider-change receiver as a pair, while onDestroyView and onDestroy release
 * subscriptions. The built-in flag switches off every dialog, the permission request and the
 * centring of the alert and loading views.
 */
package com.obtevia.loyalty2.store.presentation.fragment;

import storemodel.LayoutType;
import app.vouchers.Orientation;
import app.store.data.StoreRepository;
import app.store.data.StoreMapper;
import storemodel.StoreTag;

import decoration.ListItemDecoration;

import room.RoomPagingSource;
import room.RoomStatement;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.ObjectHelper;

import observers.SchedulingObserver;

import paging.PagedStoreList;

import app.database.StoreDao;
import app.database.StoreDatabaseHolder;
import app.database.StoreQuery;
import app.map.ParcelableLatLng;
import app.store.listing.LocationFragment;
import app.store.listing.RxObserverAdapter;
import app.store.listing.StoreDialogClickListener;
import app.store.listing.StoreLocatorFragment;
import app.store.listing.TagTextWatcher;
import app.store.listing2.StoreListingPresenter;
import app.store.listing2.StoreListingSubscriber;
import app.store.listing2.StoreLoadingConsumer;

import single.SingleOperator;

import io.reactivex.exceptions.Exceptions;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.schedulers.Schedulers;

import subjects.SearchSubject;

import storeapi.StoreApi;


import io.reactivex.exceptions.Exceptions;

import functions.MappingFunction;

import store.StoreListAdapter;

import adapters.SubscriberAdapter;

import config.RemoteConfig;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StoreListingFragment extends LocationFragment {
    public ContentLoadingProgressBar progressBar;
    public ContentLoadingProgressBar secondaryProgressBar;
    public RecyclerView storeRecyclerView;
    public EditText searchInput;
    public LinearLayout queryContainer;
    public ChipGroup queryChipGroup;
    public LinearLayout tagContainer;
    public ChipGroup tagChipGroup;
    public LinearLayout searchContainer;
    public ImageButton clearButton;

    public AlertView alertView;
    public AlertView secondaryAlertView;

    public StoreListAdapter storeAdapter;
    /**
     * Set in onAttach only when the parent fragment is a StoreLocatorFragment, otherwise left
     * null; cleared again in onDestroy.
     */
    public StoreLocatorFragment parentStoreFragment;
    /**
     * These defaults hold only when the fragment has no arguments; otherwise onCreate overwrites
     * both, with null if a key is absent.
     */
    public Orientation orientationType = Orientation.VERTICAL;
    public LayoutType layoutType = LayoutType.LIST;
    /**
     * Created in onAttach, so it already exists when onCreate and onViewCreated run.
     */
    public StoreListingPresenter storeListingPresenter;
    /**
     * Holds StoreTag objects, as applyTagFilters casts it. onCreate swaps in the argument list or
     * a fresh empty list, so it never becomes null.
     */
    public ArrayList tagFilters = new ArrayList<>();
    /**
     * True when the list is embedded in another screen. It suppresses the permission request, all
     * three dialogs and the centring of the alert and loading views.
     */
    public boolean builtInFragment;

    public final ArrayList selectedItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    /**
     * Holds the search subscription made in onViewCreated.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Source of the debounced search stream built in onViewCreated.
     */
    public final SearchSubject searchSubject = new SearchSubject();

    /** How long the search waits after the last keystroke before it filters the list. */
    public static final long SEARCH_DEBOUNCE_MS = 300L;

    /**
     * Packs the four settings into the arguments bundle under the keys onCreate reads, so they
     * survive fragment recreation. A null tag list is stored as is and becomes an empty list in
     * onCreate.
     */
    public static StoreListingFragment newInstance(
            final ArrayList storeTagList,
            final Orientation orientationType,
            final LayoutType layoutType,
            final boolean isBuiltInFragment
    ) {
        final StoreListingFragment storeListingFragment = new StoreListingFragment();
        final Bundle bundle = new Bundle();

        bundle.putSerializable("__stag", storeTagList);
        bundle.putSerializable("ARG_STORE_ORIENTATION_TYPE", orientationType);
        bundle.putSerializable("ARG_STORE_LAYOUT_TYPE", layoutType);
        bundle.putBoolean("ARG_STORE_LISTING_BUILT_IN_FRAGMENT", isBuiltInFragment);
        storeListingFragment.setArguments(bundle);

        return storeListingFragment;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's work and the search subscription made in onViewCreated.
        storeListingPresenter.disposables.clear();
        // clear() rather than dispose() keeps the CompositeDisposable usable, so a later
        // onViewCreated can add a new search subscription to it.
        disposables.clear();
    }

    @Override
    public final void onDestroy() {
        // Drops the parent reference taken in onAttach.
        storeListingPresenter.dispose();
        parentStoreFragment = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Undoes what onResume set up. Unregistering a receiver that was never registered throws,
        // so this relies on onResume having run first.
        locationManager.removeUpdates(this);
        requireActivity().unregisterReceiver(locationState);
        // The framework requires every lifecycle override to call super.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listens for location providers being switched on or off only while the fragment is
        // resumed, then starts location updates.
        requireActivity().registerReceiver(locationState, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        startLocationUpdates();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        alertView = view.findViewById(R.id.alert_view);
        secondaryAlertView = view.findViewById(R.id.secondary_alert_view);
        progressBar = view.findViewById(R.id.loading_view);
        secondaryProgressBar = view.findViewById(R.id.secondary_loading_view);

        // A standalone list centres its alert and loading views. The casts assume both views sit
        // in a RelativeLayout.
        if (!builtInFragment) {
            View view2 = alertView;
            if (view2 != null) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                layoutParams.addRule(13);
                alertView.setLayoutParams(layoutParams);
            }

            View view3 = progressBar;
            if (view3 != null) {
                final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view3.getLayoutParams();
                layoutParams2.addRule(13);
                progressBar.setLayoutParams(layoutParams2);
            }
        }

        queryContainer = view.findViewById(R.id.query_chip_container);
        queryChipGroup = view.findViewById(R.id.query_chip_group);
        tagContainer = view.findViewById(R.id.tag_chip_container);
        tagChipGroup = view.findViewById(R.id.tag_chip_group);
        searchContainer = view.findViewById(R.id.search_container);
        searchInput = view.findViewById(R.id.search_input);
        clearButton = view.findViewById(R.id.clear_button);

        final TextView recommendedStoreHeading = view.findViewById(R.id.recommended_store_heading);
        final TextView offersHeading = view.findViewById(R.id.offers_heading);
        storeRecyclerView = view.findViewById(R.id.store_list);

        if (storeRecyclerView != null) {
            requireActivity();
            // Any orientation other than VERTICAL, including a null from a missing argument, lays
            // the list out horizontally.
            final int orientation = orientationType == Orientation.VERTICAL
                    ? LinearLayoutManager.VERTICAL
                    : LinearLayoutManager.HORIZONTAL;
            storeRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), orientation, false));

            // The adapter takes the layout type as its view mode and keeps a back-reference to
            // this fragment.
            storeAdapter = new StoreListAdapter();
            storeAdapter.viewMode = layoutType;
            storeRecyclerView.setAdapter(storeAdapter);
            storeRecyclerView.addItemDecoration(new ListItemDecoration(requireContext()));
            storeAdapter.listingFragment = this;

            // Remote config flag, false by default; only when it is on does the adapter also get
            // this fragment as its search fragment.
            if ((Boolean) RemoteConfig.get(":loyalty:store:syncMapWithStoreTagsAndQueries", Boolean.FALSE)) {
                storeAdapter.searchFragment = this;
            }
        }

        if (searchInput != null) {
            searchInput.addTextChangedListener(
                    new TagTextWatcher(this, 0)
            );
        }

        searchSubject.getClass();
        final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        final Scheduler computation = Schedulers.computation();

        ObjectHelper.requireNonNull(milliseconds, "unit is null");
        ObjectHelper.requireNonNull(computation, "scheduler is null");
        // A value pushed into searchSubject is emitted only after 300 ms pass without a newer one.
        // For example, values 100 ms apart produce a single emission 300 ms after the last. The
        // timer runs on the computation scheduler.
        final Observable observableDebounce = searchSubject.debounce(SEARCH_DEBOUNCE_MS, milliseconds, computation);

        final Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Emissions are delivered on the main thread so the observer can touch views.
        final Observable observeOn = observableDebounce.subscribeOn(
                scheduler
        ).observeOn(AndroidSchedulers.mainThread());

        final RxObserverAdapter rxObserverAdapter = new RxObserverAdapter(this);
        observeOn.subscribe(rxObserverAdapter);
        // Added to disposables so onDestroyView ends the stream together with the view.
        disposables.add(rxObserverAdapter);

        // Only a standalone list requests permission itself, and only while location access is
        // missing.
        if (!hasLocationPermission() && !builtInFragment) {
            requestPermissions(LocationFragment.PERMISSIONS, 32001);
        }

        // The prompt appears only when the remote config flag is on (false by default), the GPS
        // provider is off and the list is standalone.
        if (((Boolean) RemoteConfig.get(":loyalty:store:enableGpsCurrentLocationTracker", Boolean.FALSE)) &&
                !locationManager.isProviderEnabled("gps") && !builtInFragment) {

            final Context context = requireContext();
            final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
            alertDialogBuilder.setTitle(2132017401);
            alertDialogBuilder.setPositiveButton(2132017407, new StoreDialogClickListener(this, 1));
            alertDialogBuilder.setNegativeButton(2132017292, null);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.show();
        }

        // Seeds the adapter with the last known position, trying GPS first and then the network
        // provider. The permission check comes first because reading a last known location without
        // it throws a SecurityException. If neither provider has a fix, the adapter waits for
        // onLocationChanged.
        ParcelableLatLng parcelableLatLng = null;
        if (hasLocationPermission()) {
            Location lastGPSLoc = locationManager.getLastKnownLocation("gps");

            if (lastGPSLoc == null) {
                lastGPSLoc = locationManager.getLastKnownLocation("network");
            }

            if (lastGPSLoc != null) {
                final double latitude = lastGPSLoc.getLatitude();
                final double longitude = lastGPSLoc.getLongitude();
                parcelableLatLng = new ParcelableLatLng(latitude, longitude);
            }
        }

        if (parcelableLatLng != null && storeAdapter != null) {
            storeAdapter.updateUserLocation(parcelableLatLng.getLatitude(), parcelableLatLng.getLongitude());
        }

        // Runs after the views and adapter are set up, with the presenter from onAttach already in
        // place.
        applyTagFilters();
    }

    @Override
    public final void onLocationEnabled(final boolean enabled) {
        // Switching a provider off needs no action here; only switching one on restarts updates.
        if (enabled) {
            startLocationUpdates();
        }
    }

    @Override
    public final void onPermissionGranted() {
        startLocationUpdates();
    }

    @Override
    public final void onPermissionRationale() {
        // Built-in lists stay silent; a standalone list shows a dialog whose positive button goes
        // to StoreDialogClickListener.
        if (builtInFragment) return;

        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        alertDialogBuilder.setTitle(2132017408);
        alertDialogBuilder.setPositiveButton(2132017275, new StoreDialogClickListener(this, 2));
        alertDialogBuilder.setNegativeButton(2132017292, null);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.show();
    }

    @Override
    public final void onPermissionDenied() {
        // Same rule as the rationale dialog: nothing is shown for a built-in list.
        if (builtInFragment) return;

        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        alertDialogBuilder.setTitle(2132017408);
        alertDialogBuilder.setPositiveButton(2132017275, new StoreDialogClickListener(this, 3));
        alertDialogBuilder.setNegativeButton(2132017292, null);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.show();
    }

    /**
     * Reads every row of the store_tag table through the presenter's repository and hands the
     * result to the presenter. Nothing runs until subscribe is called. The query is wrapped in a
     * paging source, mapped through StoreMapper and MappingFunction and run on the io scheduler.
     * The result goes through SchedulingObserver onto the main thread to listingSubscriber, with
     * loadingConsumer attached alongside.
     */
    public final void loadStoreTags() {
        final StoreListingPresenter presenter = storeListingPresenter;
        final StoreRepository repository = (StoreRepository) presenter.repository;
        final StoreDao storeDao = repository.storeDao;
        storeDao.getClass();

        // Reads the cached store tags on the io scheduler and delivers them on the main thread
        final RoomStatement statement = RoomStatement.acquire("SELECT * FROM store_tag", 0);
        final StoreQuery storeTagQuery = new StoreQuery(storeDao, statement, 3);
        final RoomPagingSource pagingSource = new RoomPagingSource(storeTagQuery);
        final PagedStoreList pagedStoreList = new PagedStoreList(1, pagingSource);
        final StoreMapper repositoryFunction = new StoreMapper(repository, 0);
        final SingleOperator singleFlatMap = new SingleOperator(pagedStoreList, repositoryFunction, 1);
        final MappingFunction mappingFunction = new MappingFunction(3);
        final Single single = new SingleOperator(singleFlatMap, mappingFunction, 2).subscribeOn(Schedulers.io());
        final StoreLoadingConsumer loadingConsumer = new StoreLoadingConsumer(presenter, 2);
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        final StoreListingSubscriber listingSubscriber = new StoreListingSubscriber(presenter, 1);

        try {
            final SchedulingObserver maybeCallback = new SchedulingObserver(listingSubscriber, mainThread, 1);
            try {
                // A NullPointerException from subscribing passes straight through, and fatal
                // errors are rethrown by throwIfFatal. Anything else becomes the cause of a new
                // NullPointerException.
                single.subscribe(new SubscriberAdapter(maybeCallback, loadingConsumer));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                final NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Exceptions.propagate rethrows runtime exceptions and errors unchanged and wraps
            // checked exceptions in a RuntimeException.
            throw Exceptions.propagate(e);
        }

        // Adding the subscriber to the presenter's disposables lets onDestroyView cancel a load
        // still in flight.
        presenter.disposables.add(listingSubscriber);
    }

    /**
     * Sends the tag names to the presenter, lower-cased, as the store filter. Locale.ROOT keeps
     * the case mapping the same on every device, so a tag named "Coffee" always becomes "coffee".
     * An empty tag list sends an empty filter list.
     */
    public final void applyTagFilters() {
        final ArrayList lowercaseFilters = new ArrayList<>();

        for (StoreTag tagFilter : (ArrayList<StoreTag>) tagFilters) {
            final String lowerCaseTag = tagFilter.name.toLowerCase(Locale.ROOT);
            lowercaseFilters.add(lowerCaseTag);
        }

        storeListingPresenter.loadStores(lowercaseFilters);
    }

    /* --- LocationListener Callback reference from Location Fragment --- */
    @Override
    public final void onLocationChanged(final Location location) {
        // Removing updates after the first fix means each start yields one position; onResume,
        // onPermissionGranted and onLocationEnabled start updates again.
        locationManager.removeUpdates(this);
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();

        if (storeAdapter != null) {
            storeAdapter.updateUserLocation(latitude, longitude);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        // Builds the data layer before onCreate runs, from the Retrofit client's StoreApi and the
        // database's store DAO. The presenter receives this fragment for both of its last two
        // parameters.
        final RetrofitClient instance = RetrofitClient.getInstance();
        final StoreApi storeApi = instance.getRetrofit().create(StoreApi.class);
        final StoreRepository repository = new StoreRepository(storeApi, StoreDatabaseHolder.getDatabase().storeDao());
        storeListingPresenter = new StoreListingPresenter(repository, this, this);

        final Fragment parentFragment = this.getParentFragment();
        // Any other parent, or none, leaves parentStoreFragment null.
        if (parentFragment instanceof StoreLocatorFragment) {
            parentStoreFragment = (StoreLocatorFragment) parentFragment;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();

        // Without arguments the field defaults stay: vertical list layout, no tags, not built in.
        if (arguments != null) {
            final ArrayList storeTagList = (ArrayList) arguments.getSerializable("__stag");

            if (storeTagList == null) {
                tagFilters = new ArrayList<>();
            } else {
                tagFilters = storeTagList;
            }

            // A missing key reads back as null here and overwrites the default.
            orientationType = (Orientation) arguments.getSerializable("ARG_STORE_ORIENTATION_TYPE");
            layoutType = (LayoutType) arguments.getSerializable("ARG_STORE_LAYOUT_TYPE");
            builtInFragment = arguments.getBoolean("ARG_STORE_LISTING_BUILT_IN_FRAGMENT");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return
                layoutInflater.inflate(
                        R.layout.fragment_store_listing,
                        viewGroup,
                        false
                );
    }
}
