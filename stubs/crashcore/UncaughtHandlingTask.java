// Stands in for a Firebase Crashlytics internal: records a report of an uncaught exception (time,
// thread, exception) when the settings allow reports.
package crashcore;

import java.util.concurrent.Callable;

import crashsettings.SettingsSource;

public final class UncaughtHandlingTask implements Callable<Object> {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final SettingsSource settings;

    public UncaughtHandlingTask(CrashController controller, long timestamp, Throwable error, Thread thread, SettingsSource settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (settings.collectsReports()) {
            synchronized (controller.crashReports) {
                controller.crashReports.add(timestamp + " " + thread.getName() + " " + error);
            }
        }
        return null;
    }
}
