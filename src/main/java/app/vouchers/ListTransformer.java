/*
 * RxJava Function that converts a fetched list into app.vouchers models, caches the result under
 * cacheKey and returns it wrapped in a Single. Mode 0 turns VoucherCatalogue entries into
 * promotions. Every other mode turns app.rewards.Campaign entries into campaigns. Entries that the
 * repository's static converters map to null are dropped.
 */
package app.vouchers;

import io.reactivex.functions.Function;

import io.reactivex.Single;

import app.rewards.Campaign;
import app.rewards.VoucherCatalogue;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ListTransformer implements Function {
    public final VoucherRepository repository;
    public final String cacheKey;
    public final int mode;

    public ListTransformer(VoucherRepository repository, String cacheKey, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object apply(Object input) {
        switch (mode) {
            case 0:
                List catalogues = (List) input;
                ArrayList promotions = new ArrayList();

                Object value;
                for(Iterator iterator = catalogues.iterator(); iterator.hasNext(); value = null) {
                    VoucherCatalogue item2 = (VoucherCatalogue) iterator.next();
                    this.repository.getClass();
                    // Example: three catalogues, one of which converts to null, give a two-element
                    // list.
                    value = VoucherRepository.toPromotion(item2);
                    if (value != null) {
                        promotions.add(value);
                    }
                }

                // promotionsUpdatedAt is static, so it holds the latest refresh in epoch
                // milliseconds across all repository instances.
                this.repository.promotionCache.put(this.cacheKey, promotions);
                VoucherRepository.promotionsUpdatedAt = (new Date()).getTime();
                return Single.just(promotions);
            default:
                List campaignInfos = (List) input;
                ArrayList campaigns = new ArrayList();

                Object value3;
                for(Iterator iterator = campaignInfos.iterator(); iterator.hasNext(); value3 = null) {
                    Campaign item3 = (Campaign) iterator.next();
                    repository.getClass();
                    value3 = VoucherRepository.toCampaign(item3);
                    if (value3 != null) {
                        campaigns.add(value3);
                    }
                }

                // Caches and stamps the result as mode 0 does, but into campaignCache and
                // campaignsUpdatedAt.
                this.repository.campaignCache.put(this.cacheKey, campaigns);
                VoucherRepository.campaignsUpdatedAt = (new Date()).getTime();
                return Single.just(campaigns);
        }
    }
}
