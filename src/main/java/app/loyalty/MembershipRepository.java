/*
 * Serves top-up messages from MembershipApi through an in-memory list that TransactionMapper fills
 * and that expires after a configured number of milliseconds.
 */
package app.loyalty;

import api.MembershipApi;
import app.config.Constants;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;
import config.RemoteConfig;

import io.reactivex.Single;

import java.util.List;

public final class MembershipRepository {
    public final MembershipApi membershipApi;
    public final long cacheThresholdMillis;
    public List cachedTransactions;
    public static long lastFetchTime;

    public MembershipRepository(RetrofitClient client) {
        membershipApi = (MembershipApi) client.getRetrofit().create(MembershipApi.class);
        // The configured value must be a Long, or this cast throws ClassCastException.
        cacheThresholdMillis = (Long) RemoteConfig.get(":loyalty:membership:cache-threshold", Constants.defaultCacheThreshold);
    }

    /**
     * The top-up messages: the cached list while it is younger than cacheThresholdMillis, else a
     * fresh fetch that TransactionMapper caches again.
     */
    public Single<List> getTopUpMessages(String token) {
        List cached = cachedTransactions;
        // A null cache, for example right after CacheResetListener clears it on a session change,
        // always triggers a refetch whatever lastFetchTime holds.
        if (cached != null && System.currentTimeMillis() - lastFetchTime < cacheThresholdMillis) {
            return Single.just(cached);
        }
        return membershipApi.getTopUpMessages(token).flatMap(new TransactionMapper(this));
    }
}
