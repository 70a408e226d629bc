package remote;

import io.reactivex.Single;

import java.util.List;

import outlets.OutletItem;

import retrofit2.http.GET;

/**
 * The loyalty backend's store codes for the sign-up form: each store as a label (its name) and a
 * value (its code).
 */
public interface StoreApi {
    @GET("stores/codes")
    Single<List<OutletItem>> getStores();
}
