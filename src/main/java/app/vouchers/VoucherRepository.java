package app.vouchers;

import app.config.Constants;
import app.rewards.Campaign;
import app.rewards.RuleProgress;
import app.rewards.VoucherApi;
import app.rewards.VoucherCatalogue;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;
import config.RemoteConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The rewards backend (VoucherApi) with its caches: the member's vouchers, catalogue promotions by
 * tag label ("default" without one) and campaigns by filter key. The update times are static, so
 * they are shared by every instance.
 */
public final class VoucherRepository {
    public static long vouchersUpdatedAt;
    public static long promotionsUpdatedAt;
    public static long campaignsUpdatedAt;

    public final VoucherApi api;
    public final long cacheDuration;
    public List<VoucherItem> vouchers;
    public final HashMap<String, List<Promotion>> promotionCache = new HashMap<>();
    public final HashMap<String, List<app.vouchers.Campaign>> campaignCache = new HashMap<>();

    public VoucherRepository() {
        this(RetrofitClient.getInstance());
    }

    public VoucherRepository(RetrofitClient client) {
        api = client.getRetrofit().create(VoucherApi.class);
        cacheDuration = (Long) RemoteConfig.get(":loyalty:reward:cache-threshold", Constants.CACHE_DURATION_MS);
    }

    /** True while promotions cached under key are younger than cacheDuration. */
    public boolean isCached(String key) {
        return promotionCache.get(key) != null && new Date().getTime() - promotionsUpdatedAt <= cacheDuration;
    }

    /** True while campaigns cached under key are younger than cacheDuration. */
    public boolean isCampaignCached(String key) {
        return campaignCache.get(key) != null && new Date().getTime() - campaignsUpdatedAt <= cacheDuration;
    }

    /** True while the voucher list is younger than cacheDuration. */
    public boolean isVoucherListCached() {
        return vouchers != null && new Date().getTime() - vouchersUpdatedAt <= cacheDuration;
    }

    public static String missionCacheKey(MembershipFilter filter, RewardCategory category, TaskStatus status) {
        return filter + ":" + category + ":" + status;
    }

    /** The campaignType query value; null (no filter) for UNKNOWN or none. */
    public static String categoryParam(RewardCategory category) {
        return category == null || category == RewardCategory.UNKNOWN ? null : category.name();
    }

    /** The joiningStatus query value; null (no filter) for none. */
    public static String statusParam(TaskStatus status) {
        return status == null ? null : status.name();
    }

    /** A catalogue entry as the screens show it; null for no entry. */
    public static Promotion toPromotion(VoucherCatalogue catalogue) {
        if (catalogue == null) {
            return null;
        }
        Promotion promotion = new Promotion();
        promotion.campaignId = catalogue.getCatalogueId();
        promotion.name = catalogue.getRulesTitle();
        promotion.code = catalogue.getRulesDescription();
        promotion.description = catalogue.getTnc();
        promotion.discount = catalogue.getCost();
        promotion.startDate = catalogue.getActiveOn();
        promotion.endDate = catalogue.getExpiredOn();
        promotion.termsUrl = catalogue.getPhotoUrl();
        promotion.imageUrl = catalogue.getThumbnailUrl();
        return promotion;
    }

    /** A campaign as the screens show it, each tracker as name / current / total; null for none. */
    public static app.vouchers.Campaign toCampaign(Campaign info) {
        if (info == null) {
            return null;
        }
        app.vouchers.Campaign campaign = new app.vouchers.Campaign();
        campaign.number = info.getCampaignId();
        campaign.title = info.getCampaignName();
        campaign.description = info.getCampaignDescription();
        campaign.imageUrl = info.getThumbnailUrl();
        campaign.expiryDate = info.getExpiryDate();
        campaign.terms = info.getCampaignTnc();
        List<GeoLocation> trackers = new ArrayList<>();
        if (info.getTrackers() != null) {
            for (RuleProgress progress : info.getTrackers()) {
                GeoLocation tracker = new GeoLocation();
                tracker.name = progress.getRulesTitle();
                tracker.latitude = progress.getCurrentProgress();
                tracker.longitude = progress.getTotalProgress();
                trackers.add(tracker);
            }
        }
        campaign.items = trackers;
        return campaign;
    }
}
