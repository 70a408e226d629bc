// Stands in for a Play-services measurement internal: the stored session state (last activity,
// session id, a pending session start) and the session timeout.
package measure;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementPrefs {
    public final AtomicBoolean startSessionFlag = new AtomicBoolean();
    public final AtomicLong lastActivity = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> ffrValue = new AtomicReference<>();
    public long sessionTimeoutMillis = 30 * 60 * 1000L;

    /** True when more than the timeout has passed since the last activity. */
    public boolean isSessionExpired(long now) {
        return now - lastActivity.get() > sessionTimeoutMillis;
    }
}
