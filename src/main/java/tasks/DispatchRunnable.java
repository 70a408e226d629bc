package tasks;

import com.obtevia.loyalty2.common.session.SessionListener;
import com.obtevia.loyalty2.common.session.SessionManager2;

import java.util.ArrayList;

/**
 * Runnable posted on the main thread. Kind 16: tells each of the session manager's listeners the
 * current session.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        SessionManager2 manager = (SessionManager2) target;
        // A copy, so that a listener may unregister itself while being told.
        for (SessionListener listener : new ArrayList<>(manager.listeners)) {
            listener.onSessionChanged(manager.currentSession);
        }
    }
}
