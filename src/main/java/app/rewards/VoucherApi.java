package app.rewards;

import result.AuthResult;
import result.ErrorResult;
import result.SocialResult;

import java.util.List;

import http.BodyParam;
import http.HeaderParam;
import http.HttpGet;
import http.HttpPost;
import http.PathParam;
import http.QueryParam;

/**
 * Every call sends the caller's token in a header named token.
 */
public interface VoucherApi {

    @HttpGet("achievement/simplified")
    AuthResult<List<Campaign>> fetchAchievements(
            @HeaderParam("token") final String token,
            @QueryParam("joiningMission") final String missionId,
            @QueryParam("campaignType") final String campaignType,
            @QueryParam("joiningStatus") final String status);

    @HttpGet("achievement/{id}/simplified")
    SocialResult<Campaign> fetchAchievement(
            @HeaderParam("token") String token,
            @PathParam("id") final long achievementId);

    @HttpGet("voucherCatalogues")
    AuthResult<List<VoucherCatalogue>> fetchVoucherCatalogues(
            @HeaderParam("token") String token);

    /**
     * Same path as fetchVoucherCatalogues, with tagName added as the tagNames query parameter.
     */
    @HttpGet("voucherCatalogues")
    AuthResult<List<VoucherCatalogue>> fetchVoucherCataloguesByTag(
            @HeaderParam("token") final String token,
            @QueryParam("tagNames") final String tagName);

    /**
     * The id is a String here although catalogueId is a long. encoded = false marks the value as
     * not already URL-encoded.
     */
    @HttpGet("voucherCatalogues/{id}")
    AuthResult<VoucherCatalogue> fetchVoucherCatalogue(
            @HeaderParam("token") final String token,
            @PathParam(value = "id", encoded = false) final String id);

    /**
     * Purchase sends a voucher master id in the body, while redeem sends a redeem code.
     */
    @HttpPost("voucherCatalogues/purchase")
    ErrorResult purchaseVoucher(
            @HeaderParam("token") final String token,
            @BodyParam final VoucherMasterRequest request);

    @HttpPost("voucherCatalogues/redeem")
    ErrorResult redeemVoucher(
            @HeaderParam("token") final String token,
            @BodyParam final RedeemVoucherRequest request);

    @HttpGet("rewards")
    AuthResult<List<Reward>> fetchRewards(
            @HeaderParam("token") final String token);

}
