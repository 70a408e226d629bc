package app.store.data;

import app.store.remote.RemoteStore;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Picks one store out of the backend's list by id: a Maybe of its Store, empty when absent.
 */
public final class StoreByIdMapper implements Function {
    public final StoreRepository repository;
    public final long storeId;

    public StoreByIdMapper(StoreRepository repository, long storeId) {
        this.repository = repository;
        this.storeId = storeId;
    }

    @Override
    public final Object apply(Object value) {
        for (RemoteStore remote : (List<RemoteStore>) value) {
            if (remote.id == storeId) {
                return Maybe.just(StoreMapper.toStore(StoreMapper.toRow(remote)));
            }
        }
        return Maybe.empty();
    }
}
