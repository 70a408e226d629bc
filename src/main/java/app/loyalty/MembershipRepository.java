package app.loyalty;

import api.MembershipApi;
import app.config.Constants;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;
import config.RemoteConfig;

import java.util.List;

public final class MembershipRepository {
    public final MembershipApi membershipApi;
    public final long cacheThresholdMillis;
    public List cachedTransactions;
    /**
     * Static, so one fetch time is shared across every instance.
     */
    public static long lastFetchTime;

    public MembershipRepository(RetrofitClient client) {
        membershipApi = (MembershipApi) client.getRetrofit().create(MembershipApi.class);
        // Falls back to Constants.defaultCacheThreshold; the value must be a Long or the cast
        // fails.
        cacheThresholdMillis = (Long) RemoteConfig.get(":loyalty:membership:cache-threshold", Constants.defaultCacheThreshold);
    }
}
