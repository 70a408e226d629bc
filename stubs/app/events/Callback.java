// Stands in for the Firebase Crashlytics analytics event logger interface (AnalyticsEventLogger).
package app.events;

import android.os.Bundle;

public interface Callback {
    void logEvent(Bundle bundle);
}
