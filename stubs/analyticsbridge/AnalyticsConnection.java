// Stands in for the Firebase analytics connector interface (AnalyticsConnector).
package analyticsbridge;

import android.os.Bundle;

public interface AnalyticsConnection {
    void sendEvent(String origin, String name, Bundle params);
}
