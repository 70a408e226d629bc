// Stands in for the Firebase Crashlytics controller (CrashlyticsController): it keeps the non-fatal
// reports recorded on its worker, so that a test can read them back, and its files (sessions and
// finished reports) in the app's private temp dir (java.io.tmpdir, which Android sets to the app's
// cache dir when it binds the app).
package core;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import concurrency.AppComponent;
import crashfiles.CrashFileFilter;
import crashfiles.FileStore;
import crashfiles.FileStoreHolder;
import crashfiles.UserMetadata;
import datacollection.DataCollection;
import metadata.UserMetadataStore;
import tasks.CompletionSource;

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

    /** Picks the app-exception marker files out of the Crashlytics directory. */
    public static final CrashFileFilter filter = new CrashFileFilter();

    public final AppComponent worker = new AppComponent();
    public final UserMetadataStore userMetadata = new UserMetadataStore(worker);
    /** The same worker, under the name the send-unsent-reports flow reads it by. */
    public final AppComponent executor = worker;
    public final UserMetadata fileStore = new UserMetadata(new File(System.getProperty("java.io.tmpdir")));
    public final FileStoreHolder fileStoreHolder = new FileStoreHolder(new FileStore(fileStore));
    /** Completed once the unsent reports have been sent or deleted. */
    public final CompletionSource crashlyticsCore = new CompletionSource();
    public final DataCollection collection = new DataCollection();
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

    /**
     * Closes the open sessions: each session folder moves to the reports folder as a finished
     * report, except the current one when keepCurrent is TRUE.
     */
    public static void closeSessions(ReportManager manager, String currentSessionId, Boolean keepCurrent) {
        UserMetadata files = manager.fileStore;
        for (File session : UserMetadata.toList(files.sessionsDir.listFiles())) {
            if (keepCurrent && session.getName().equals(currentSessionId)) {
                continue;
            }
            session.renameTo(new File(files.reportsDir, session.getName()));
        }
    }
}
