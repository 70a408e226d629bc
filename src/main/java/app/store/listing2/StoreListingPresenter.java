/*
 * Starts store loads on the IO scheduler and hands their results to the screen objects this
 * presenter holds. loadStore fetches one store by id and reports to listener through a
 * ResultSubscriber of kind 0 and a StoreLoadingConsumer of kind 1. loadStores fetches a list and
 * reports to secondaryFragment through a StoreListingSubscriber and a StoreLoadingConsumer, both
 * of kind 0. Both methods read from the local database when the repository says it is local, and
 * from the remote API otherwise. Each subscriber is added to disposables, so dispose() cancels
 * loads still running.
 */
package app.store.listing2;

import app.database.StoreDao;
import app.database.StoreQuery;
import app.errors.ErrorFactory;
import app.presenter.Presenter;
import room.RoomPagingSource;
import room.RoomStatement;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.Maybe;
import paging.PagedStoreList;
import functions.MappingFunction;
import adapters.SubscriberAdapter;
import maybe.MaybeOperator;
import observers.SchedulingObserver;
import io.reactivex.schedulers.Schedulers;
import single.SingleOperator;
import app.store.callback.StoreListingCallback;
import app.store.data.Repository;
import app.store.data.StoreByIdMapper;
import app.store.data.StoreMapper;
import app.store.data.StoreRepository;
import app.store.remote.RemoteStore;

import app.store.data.RemoteStoreFilter;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.ArrayList;
import java.util.List;

public final class StoreListingPresenter implements Presenter {
    /**
     * Tracks every load subscription. After dispose(), RxJava's CompositeDisposable disposes
     * anything added later at once, so a load started afterwards never reaches the views.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Target of loadStore's callbacks; only the two-argument constructor sets it.
     */
    public StoreListingCallback listener;

    /**
     * Read by the default branches of StoreListingSubscriber and StoreLoadingConsumer; only the
     * three-argument constructor sets it.
     */
    public StoreListingFragment primaryFragment;

    /**
     * Target of the kind 0 list callbacks. Once dispose() clears it, those callbacks find null and
     * do nothing.
     */
    public StoreListingFragment secondaryFragment;

    public final Repository repository;

    /**
     * Cancels tracked loads first, then drops secondaryFragment; primaryFragment and listener stay
     * set.
     */
    @Override
    public final void dispose() {
        disposables.dispose();
        secondaryFragment = null;
    }

    /**
     * j is the store id: it is bound to _sid for the local query and handed to StoreByIdMapper for
     * the remote one. In ResultSubscriber a found store goes to listener.showStore, an empty
     * result to listener.onComplete and a failure to listener.showError.
     */
    public final void loadStore(long j) {
        StoreRepository storeRepository = (StoreRepository) repository;
        Maybe success;
        if (storeRepository.isLocal()) {
            // Query the local store table by its id
            StoreDao storeDao = storeRepository.localRepository;
            RoomStatement statement = RoomStatement.acquire("SELECT * FROM store WHERE _sid=? ", 1);
            statement.bindLong(1, j);
            StoreQuery query = new StoreQuery(storeDao, statement, 2);
            // If the query returns null, Maybe.fromCallable completes without a value and
            // ResultSubscriber.onComplete runs.
            Maybe querySource = Maybe.fromCallable(query);
            StoreMapper mapper = new StoreMapper(storeRepository, 2);
            success = new MaybeOperator(querySource, mapper, 1);
        } else {
            // Pick the store out of the remote list
            Single<List<RemoteStore>> remoteStores = storeRepository.remoteApi.fetchAll();
            StoreByIdMapper byIdMapper = new StoreByIdMapper(storeRepository, j);
            // Every remote store is fetched, and StoreByIdMapper derives from that list a Maybe
            // for id j.
            Maybe storeById = remoteStores.flatMapMaybe(byIdMapper);
            MappingFunction resultMapper = new MappingFunction(3);
            success = new MaybeOperator(storeById, resultMapper, 2);
        }
        // doOnSubscribe makes listener.showLoading() run when the subscription starts, before any
        // result arrives.
        Maybe scheduled = success.subscribeOn(Schedulers.io());
        Consumer accept = new StoreLoadingConsumer(this, 1);
        Maybe source = scheduled.doOnSubscribe(accept);
        Scheduler handle = AndroidSchedulers.mainThread();
        ResultSubscriber subscriber = new ResultSubscriber(this, 0);
        try {
            source.subscribe(new SchedulingObserver(subscriber, handle, 0));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorFactory.wrap(e, "subscribeActual failed", e);
        }
        // Added after subscribing, so dispose() can cancel this load even while it is still
        // running.
        disposables.add(subscriber);
    }

    /**
     * arrayList holds tag strings. Locally, null or empty means no tag filter; remotely, it is
     * passed as it is to RemoteStoreFilter.
     */
    public final void loadStores(ArrayList<String> arrayList) {
        StoreRepository storeRepository = (StoreRepository) repository;
        Single success;
        if (storeRepository.isLocal()) {
            StoreDao storeDao = storeRepository.localRepository;
            PagedStoreList storesResult;
            if (arrayList != null && arrayList.size() > 0) {
                storesResult = storeDao.loadStoresWithTags(arrayList);
            } else {
                // No tag filter: read every stored store
                RoomStatement statement = RoomStatement.acquire("SELECT * FROM store", 0);
                StoreQuery query = new StoreQuery(storeDao, statement, 0);
                RoomPagingSource querySource = new RoomPagingSource(query);
                storesResult = new PagedStoreList(1, querySource);
            }
            StoreMapper mapper = new StoreMapper(storeRepository, 1);
            success = new SingleOperator(storesResult, mapper, 0);
        } else {
            Single<List<RemoteStore>> remoteStores = storeRepository.remoteApi.fetchAll();
            RemoteStoreFilter tagFilter = new RemoteStoreFilter(storeRepository, arrayList);
            SingleOperator filteredStores = new SingleOperator(remoteStores, tagFilter, 0);
            MappingFunction flattener = new MappingFunction(3);
            success = new SingleOperator(filteredStores, flattener, 2);
        }
        Single scheduled = success.subscribeOn(Schedulers.io());
        // Kind 0 puts secondaryFragment into its loading state: progress shown, and list, search
        // and alert hidden.
        StoreLoadingConsumer consumer = new StoreLoadingConsumer(this, 0);
        Scheduler handle = AndroidSchedulers.mainThread();
        StoreListingSubscriber subscriber = new StoreListingSubscriber(this, 0);
        try {
            SchedulingObserver bridge = new SchedulingObserver(subscriber, handle, 1);
            try {
                // The inner catch lets throwIfFatal rethrow fatal errors, which the outer catch
                // then wraps through ErrorFactory. Any other failure becomes a
                // NullPointerException with the original as its cause, and the outer catch
                // rethrows that untouched.
                scheduled.subscribe(new SubscriberAdapter(bridge, consumer));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                wrapped.initCause(e);
                throw wrapped;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorFactory.wrap(e, "subscribeActual failed", e);
        }
        disposables.add(subscriber);
    }

    /**
     * For single-store loads: only listener is set, so the fragment fields stay null and the list
     * callbacks do nothing.
     */
    public StoreListingPresenter(StoreRepository storeRepository, StoreListingCallback storeListingCallback) {
        repository = storeRepository;
        listener = storeListingCallback;
    }

    /**
     * For list and tag screens: listener stays null, so loadStore's callbacks do nothing for this
     * instance.
     */
    public StoreListingPresenter(StoreRepository storeRepository, StoreListingFragment storeListingFragment, StoreListingFragment storeListingFragment2) {
        repository = storeRepository;
        primaryFragment = storeListingFragment;
        secondaryFragment = storeListingFragment2;
    }
}
