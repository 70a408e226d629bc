package app.store.data;

import app.database.StoreDao;
import app.database.StoreDatabaseHolder;

import storeapi.StoreApi;

/**
 * Stores from the backend, cached in the local database. The cache serves while its last update
 * (preference "lu", written when a backend list is stored) is younger than CACHE_LIFETIME_MS.
 */
public final class StoreRepository implements Repository {
    public static final long CACHE_LIFETIME_MS = 60L * 60L * 1000L;

    public final StoreApi remoteApi;
    public final StoreApi api;
    public final StoreDao storeDao;
    public final StoreDao localRepository;

    public StoreRepository(StoreApi storeApi, StoreDao storeDao) {
        this.remoteApi = storeApi;
        this.api = storeApi;
        this.storeDao = storeDao;
        this.localRepository = storeDao;
    }

    @Override
    public boolean isLocal() {
        long lastUpdate = StoreDatabaseHolder.prefs.getLong("lu", 0L);
        long age = System.currentTimeMillis() - lastUpdate;
        return lastUpdate != 0L && age >= 0 && age < CACHE_LIFETIME_MS;
    }
}
