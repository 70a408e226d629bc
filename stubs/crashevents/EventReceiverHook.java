// Stands in for a Firebase Crashlytics internal: receives the analytics events the app logs.
package crashevents;

import android.os.Bundle;

public interface EventReceiverHook {
    void onAnalyticsEvent(String name, Bundle bundle);
}
