// Stands in for the Firebase Crashlytics core (CrashlyticsCore): the report manager and the
// executor that Crashlytics work runs on.
package core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import settings.SettingsProvider;
import tasks.Task;

public final class CrashCore {
    public final ReportManager reportManager = new ReportManager();
    public final Executor executor;

    public CrashCore() {
        this(BackgroundExecutors.executorService);
    }

    public CrashCore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * The background part of start-up: closes the sessions that earlier runs left open, so that
     * they become finished reports, and returns the task that completes once settings have loaded.
     */
    public static Task initializeInBackground(CrashCore core, SettingsProvider settings) {
        ReportManager.closeSessions(core.reportManager, null, Boolean.FALSE);
        return settings.getSettingsAsync();
    }
}
