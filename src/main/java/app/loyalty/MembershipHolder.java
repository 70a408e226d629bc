/*
 * Lazily creates one shared MembershipRepository and, on that first creation only, registers the
 * index-0 CacheResetListener with the session manager, so later session changes drop the
 * repository's cached transactions.
 */
package app.loyalty;

import com.obtevia.loyalty2.common.session.SessionManager2;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

public abstract class MembershipHolder {
    public static final SessionManager2 sessionManager = SessionManager2.getInstance();
    public static MembershipRepository instance;
    public static final CacheResetListener listener = new CacheResetListener(0);

    public static MembershipRepository getRepository() {
        if (instance == null) {
            sessionManager.listeners.add(listener);
            instance = new MembershipRepository(RetrofitClient.getInstance());
        }
        return instance;
    }
}
