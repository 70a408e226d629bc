package tracking;

import app.crashreporting.CrashReporter;

/**
 * Hands the config store's errors to the crash reporter as non-fatal exceptions; an error logged
 * without a throwable is recorded as one carrying the tag and message.
 */
public final class CrashListener {
    public final CrashReporter reporter;

    public CrashListener(CrashReporter reporter) {
        this.reporter = reporter;
    }

    public void onError(String tag, String message, Throwable throwable) {
        reporter.recordException(throwable != null ? throwable : new Exception(tag + ": " + message));
    }
}
