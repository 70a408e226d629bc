/*
 * Clears session-scoped caches when the session changes: index 0 nulls the shared
 * MembershipRepository's cached transactions, and any other index nulls the shared
 * VoucherRepository's vouchers and empties its campaign cache.
 */
package app.loyalty;

import app.vouchers.SessionHolder;
import app.vouchers.VoucherRepository;
import com.obtevia.loyalty2.common.session.SessionListener;
import com.obtevia.loyalty2.common.session.UserSession;

public final class CacheResetListener implements SessionListener {
    public final int index;

    public CacheResetListener(int index) {
        this.index = index;
    }

    @Override
    public final void onSessionChanged(UserSession session) {
        switch (index) {
            case 0:
                MembershipRepository repository = MembershipHolder.instance;
                // If the holder has not created its repository yet, there is nothing to clear, so
                // the call does nothing.
                if (repository != null) {
                    repository.cachedTransactions = null;
                    break;
                }
                break;
            default:
                VoucherRepository state = SessionHolder.instance;
                if (state != null) {
                    state.vouchers = null;
                    state.campaignCache.clear();
                    break;
                }
                break;
        }
    }
}
