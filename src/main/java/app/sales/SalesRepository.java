package app.sales;

import dto.OrderResponse;
import dto.Receipt;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

/**
 * Sales history calls of the loyalty backend (the shared CallbackAdapter's Retrofit service).
 */
public interface SalesRepository {

    /** The member's sales, newest first, one page at a time from page 0. */
    @GET("sales/{userId}")
    Single<List<OrderResponse>> getItems(@Path("userId") String userId, @Query("page") int page);

    /** One sale's receipt, lines without modifiers. */
    @GET("sales/{userId}/{salesId}/receipt")
    Single<Receipt> getReceipt(@Path("userId") String userId, @Path("salesId") String salesId);

    /** One sale's receipt, each line with its modifiers. */
    @GET("sales/{userId}/{salesId}/receipt?modifiers=true")
    Single<Receipt> getReceiptWithModifiers(@Path("userId") String userId, @Path("salesId") String salesId);
}
