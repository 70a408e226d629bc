// Stands in for the Firebase Crashlytics core (CrashlyticsCore): the report manager and the
// executor that Crashlytics work runs on.
package core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CrashCore {
    public final ReportManager reportManager = new ReportManager();
    public final Executor executor;

    public CrashCore() {
        this(BackgroundExecutors.executorService);
    }

    public CrashCore(ExecutorService executor) {
        this.executor = executor;
    }
}
