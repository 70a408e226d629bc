// Stands in for a Firebase Crashlytics internal: logs a crash event to analytics.
package crashbreadcrumbs;

import android.os.Bundle;

public interface EventLoggerHook {
    void sendCrashEvent(Bundle bundle);
}
