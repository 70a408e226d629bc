/*
 * RxJava Action that empties a VoucherRepository's voucher list and its promotion and campaign
 * caches when run. Both mode values do the same work.
 */
package app.vouchers;

import io.reactivex.functions.Action;

public final class CacheClearTask implements Action {
    public final VoucherRepository repository;
    public final int mode;

    public CacheClearTask(VoucherRepository repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // vouchers becomes null rather than an empty list, so readers must handle null.
                repository.vouchers = null;
                repository.promotionCache.clear();
                repository.campaignCache.clear();
                break;
            default:
                repository.vouchers = null;
                repository.promotionCache.clear();
                repository.campaignCache.clear();
                break;
        }

    }
}
