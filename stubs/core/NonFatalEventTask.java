// Stands in for the Firebase Crashlytics task that writes one non-fatal event.
package core;

public final class NonFatalEventTask implements Runnable {
    private final ReportManager reportManager;
    private final long timestamp;
    private final Throwable exception;
    private final Thread thread;

    public NonFatalEventTask(ReportManager reportManager, long timestamp, Throwable exception, Thread thread) {
        this.reportManager = reportManager;
        this.timestamp = timestamp;
        this.exception = exception;
        this.thread = thread;
    }

    @Override
    public void run() {
        // The event is kept in memory and logged, not written to a session file as Crashlytics
        // does.
        reportManager.writeNonFatal(timestamp, exception, thread);
    }
}
