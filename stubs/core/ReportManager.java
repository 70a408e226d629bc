// Stands in for the Firebase Crashlytics controller (CrashlyticsController): it keeps the non-fatal
// reports recorded on its worker, so that a test can read them back.
package core;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import concurrency.AppComponent;
import metadata.UserMetadataStore;

public final class ReportManager {
    /** One recorded non-fatal exception. */
    public static final class NonFatalReport {
        public final long timestamp;
        public final Throwable exception;
        public final String threadName;

        NonFatalReport(long timestamp, Throwable exception, String threadName) {
            this.timestamp = timestamp;
            this.exception = exception;
            this.threadName = threadName;
        }
    }

    public final AppComponent worker = new AppComponent();
    public final UserMetadataStore userMetadata = new UserMetadataStore(worker);
    private final List<NonFatalReport> nonFatals = new ArrayList<>();

    void writeNonFatal(long timestamp, Throwable exception, Thread thread) {
        synchronized (nonFatals) {
            nonFatals.add(new NonFatalReport(timestamp, exception, thread.getName()));
        }
        Log.w("FirebaseCrashlytics", "Recorded non-fatal exception on thread " + thread.getName(), exception);
    }

    public List<NonFatalReport> getNonFatalReports() {
        synchronized (nonFatals) {
            return Collections.unmodifiableList(new ArrayList<>(nonFatals));
        }
    }
}
