// Stands in for the Firebase analytics connector: keeps the events sent through it, in order.
package analyticsbridge;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsConnectionImpl implements AnalyticsConnection {
    public final List<Object[]> sentEvents = new ArrayList<>();

    @Override
    public synchronized void sendEvent(String origin, String name, Bundle params) {
        sentEvents.add(new Object[] {origin, name, params});
    }
}
