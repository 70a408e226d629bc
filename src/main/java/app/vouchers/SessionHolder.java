package app.vouchers;

import app.loyalty.CacheResetListener;
import com.obtevia.loyalty2.common.session.SessionManager2;

/** The one rewards repository of the app; a session change clears its caches. */
public abstract class SessionHolder {
    public static final SessionManager2 sessionManager = SessionManager2.getInstance();
    public static VoucherRepository instance;
    public static final CacheResetListener listener = new CacheResetListener(1);

    /** Creates the repository on first call and registers the reset listener alongside it. */
    public static synchronized VoucherRepository getInstance() {
        if (instance == null) {
            sessionManager.listeners.add(listener);
            instance = new VoucherRepository();
        }
        return instance;
    }
}
