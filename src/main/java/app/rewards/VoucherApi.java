/*
 * Retrofit interface for the rewards endpoints, each sending the caller's token in a token header
 * and returning an RxJava type. Lists and catalogue lookups use Single, the single achievement
 * lookup uses Maybe, and the purchase and redeem posts use Completable because their responses
 * carry no body. VoucherMasterRequest and RedeemVoucherRequest are sent as request bodies.
 */
package app.rewards;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VoucherApi {

    /**
     * Retrofit omits a query parameter whose value is null, so any of the three filters can be
     * left out.
     */
    @GET("achievement/simplified")
    Single<List<Campaign>> fetchAchievements(
            @Header("token") final String token,
            @Query("joiningMission") final String missionId,
            @Query("campaignType") final String campaignType,
            @Query("joiningStatus") final String status);

    @GET("achievement/{id}/simplified")
    Maybe<Campaign> fetchAchievement(
            @Header("token") String token,
            @Path("id") final long achievementId);

    @GET("voucherCatalogues")
    Single<List<VoucherCatalogue>> fetchVoucherCatalogues(
            @Header("token") String token);

    /**
     * Same path as fetchVoucherCatalogues, narrowed by the tagNames query.
     */
    @GET("voucherCatalogues")
    Single<List<VoucherCatalogue>> fetchVoucherCataloguesByTag(
            @Header("token") final String token,
            @Query("tagNames") final String tagName);

    /**
     * With encoded = false, Retrofit percent-encodes the id before putting it into the path.
     */
    @GET("voucherCatalogues/{id}")
    Single<VoucherCatalogue> fetchVoucherCatalogue(
            @Header("token") final String token,
            @Path(value = "id", encoded = false) final String id);

    @POST("voucherCatalogues/purchase")
    Completable purchaseVoucher(
            @Header("token") final String token,
            @Body final VoucherMasterRequest request);

    @POST("voucherCatalogues/redeem")
    Completable redeemVoucher(
            @Header("token") final String token,
            @Body final RedeemVoucherRequest request);

    @GET("rewards")
    Single<List<Reward>> fetchRewards(
            @Header("token") final String token);

}
