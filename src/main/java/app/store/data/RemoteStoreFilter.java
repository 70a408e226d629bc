/*
 * Used as an Rx mapping step, apply expects a List of RemoteStore. The cache is rewritten
 * synchronously on the calling thread by calling DeleteTagsTask and InsertTagsTask directly. The
 * returned Single already holds the filtered result.
 */
package app.store.data;

import app.database.DeleteTagsTask;
import app.database.InsertTagsTask;
import app.database.KeyValue;
import app.database.StoreDatabaseHolder;

import com.obtevia.loyalty2.store.repository.database.StorePo;
import com.obtevia.loyalty2.store.repository.database.StoreTagRef;

import app.store.remote.RemoteStore;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import storemodel.Store;
import storemodel.StoreTag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Takes the backend's store list: replaces the local cache with it (stores, tags and their links,
 * then the last-update time "lu"), and answers a Single of the Stores that carry any of the tag
 * ids (all stores when no tag is given).
 */
public final class RemoteStoreFilter implements Function {
    public final StoreRepository repository;
    /**
     * Compared against each store tag id after it is lowercased, so ids here match only in lower
     * case. A null or empty list means no filter.
     */
    public final ArrayList tagIds;

    public RemoteStoreFilter(StoreRepository repository, ArrayList tagIds) {
        this.repository = repository;
        this.tagIds = tagIds;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        List<RemoteStore> remoteStores = (List<RemoteStore>) value;
        ArrayList<StorePo> rows = new ArrayList<>();
        // Keyed by tag key so that a tag shared by several stores is inserted once. A later
        // store's tag replaces the earlier value but keeps its first position.
        LinkedHashMap<String, KeyValue> tags = new LinkedHashMap<>();
        ArrayList<StoreTagRef> refs = new ArrayList<>();
        for (RemoteStore remote : remoteStores) {
            StorePo row = StoreMapper.toRow(remote);
            rows.add(row);
            for (KeyValue tag : row.tags) {
                // Tags without a key are left out of both the tag table and the links.
                if (tag.key != null) {
                    tags.put(tag.key, tag);
                    refs.add(new StoreTagRef(row.sid, tag.key));
                }
            }
        }
        app.database.StoreRepository dao = (app.database.StoreRepository) repository.storeDao;
        // Clears kinds 0, 1 and 2 before refilling, so stores missing from this answer are gone
        // from the cache.
        for (int i = 0; i < 3; i++) {
            new DeleteTagsTask(dao, i).call();
        }
        new InsertTagsTask(dao, rows, 0).call();
        new InsertTagsTask(dao, new ArrayList<>(tags.values()), 1).call();
        new InsertTagsTask(dao, refs, 2).call();
        // Stamped with apply only after all tables are written, so the preference is saved
        // asynchronously.
        StoreDatabaseHolder.prefs.edit().putLong("lu", System.currentTimeMillis()).apply();

        ArrayList<Store> stores = new ArrayList<>();
        for (StorePo row : rows) {
            Store store = StoreMapper.toStore(row);
            // Filters the converted rows, so the answer matches what was cached. For example,
            // tagIds ["cafe"] keeps a store tagged "Cafe".
            if (tagIds == null || tagIds.isEmpty() || hasAnyTag(store)) {
                stores.add(store);
            }
        }
        return Single.just(stores);
    }

    private boolean hasAnyTag(Store store) {
        for (StoreTag tag : store.tags) {
            // Tags with a null id never match.
            if (tag.id != null && tagIds.contains(tag.id.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
