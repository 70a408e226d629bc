package storeapi;

import app.store.remote.RemoteStore;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;

/**
 * The loyalty backend's store list: every store with its tags, address, opening hours and
 * position. Tag and text filters are applied on the device.
 */
public interface StoreApi {
    @GET("stores")
    Single<List<RemoteStore>> fetchAll();

    @GET("stores")
    Single<List<RemoteStore>> getStores();
}
