package api;

import actions.ActionResult;
import app.sale.TopUpRequest;
import io.reactivex.Single;
import model.TransactionGroup;
import model.TransactionResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

/**
 * Membership card and credit calls of the loyalty backend.
 */
public interface MembershipApi {

    /** Transactions of all the member's cards, newest first. */
    @GET("membership/transactions")
    Single<List<TransactionResponse>> getAllTransactions(@Header("token") String token);

    /** Transactions of one card, newest first. */
    @GET("membership/cards/{cardNumber}/transactions")
    Single<List<TransactionResponse>> getTransactions(@Header("token") String token,
                                                      @Path("cardNumber") String cardNumber);

    /** The credit balance and the credits that expire next. */
    @GET("membership/credits")
    Single<ExpiringCreditsResponse> getExpiringCredits(@Header("token") String token);

    /** The messages the top-up screen shows. */
    @GET("membership/credits/topups/messages")
    Single<List<TransactionGroup>> getTopUpMessages(@Header("token") String token);

    /** Starts a top-up: the backend answers a pending payment. */
    @POST("membership/credits/topups")
    Single<ActionResult> createTopUp(@Header("token") String token, @Body TopUpRequest request);

    /** Reports a top-up whose payment the gateway completed; the backend credits the balance. */
    @POST("membership/credits/topups/{paymentId}/paid")
    Single<ActionResult> confirmTopUp(@Header("token") String token, @Path("paymentId") String paymentId);
}
