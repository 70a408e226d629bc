package stores;

import app.database.StoreDao;

import java.util.List;

import outlets.OutletItem;

import remote.StoreApi;

/**
 * The sign-up store-code list: the backend's answer, and the last list it gave, which a later
 * load falls back to when the backend cannot be reached (mappers.Placeholder).
 */
public final class StoreRepository {
    /** The last list the backend answered in this process, or null. */
    public static volatile List<OutletItem> cachedCodes;

    public final StoreApi api;
    public final StoreDao storeDao;

    public StoreRepository(StoreApi api, StoreDao storeDao) {
        this.api = api;
        this.storeDao = storeDao;
    }
}
