/*
 * Wraps a crash-reporting core and hands its work to background workers instead of doing it on the
 * caller's thread. recordException packages a non-fatal throwable with the time and the calling
 * thread, then queues it on the report manager's worker. setUserId stores a length-limited user id
 * in the shared metadata and queues a metadata task only when the value changes. The shared
 * instance comes from the Analytics component registry.
 */
package app.crashreporting;

import metadata.UserMetadataStore;

import reports.ReportRunnable;

import concurrency.AppComponent;

import android.util.Log;

import java.util.concurrent.atomic.AtomicMarkableReference;

import platform.Analytics;

import jobs.MetadataTask;

import core.CrashCore;
import core.NonFatalEventTask;
import core.ReportManager;

import text.Strings;

public final class CrashReporter {
    public final CrashCore core;

    public CrashReporter(final CrashCore core) {
        this.core = core;
    }

    /**
     * Throws NullPointerException instead of returning null when the registry holds no
     * CrashReporter.
     */
    public static CrashReporter getInstance() {
        final CrashReporter instance = (CrashReporter) Analytics.getInstance().get(CrashReporter.class);
        if (instance != null) return instance;
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }

    public final void recordException(final Throwable exception) {
        // A null throwable is logged as a warning and dropped, so nothing is queued.
        if (exception == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
            return;
        }
        final ReportManager rm = this.core.reportManager;
        // Captured on the caller's thread before the hand-off, so the report names the thread that
        // recorded it, not the worker.
        final Thread current = Thread.currentThread();
        final NonFatalEventTask nonFatalEventTask = new NonFatalEventTask(rm, System.currentTimeMillis(), exception, current);
        final AppComponent c = rm.worker;
        c.submit(new ReportRunnable(6, nonFatalEventTask));
    }

    public final void setUserId(final String metadataReference) {
        final UserMetadataStore metadata = this.core.reportManager.userMetadata;
        // The id goes through Strings.truncate with a limit of 1024 before it is compared or
        // stored.
        final String appendMetadataEntry = Strings.truncate(metadataReference, 1024);
        // Comparing and setting under the reference's lock keeps the check and the update atomic
        // against concurrent calls; an equal value, including null replacing null, returns early
        // without scheduling a task.
        synchronized ((AtomicMarkableReference) metadata.userId) {
            final String s = (String) ((AtomicMarkableReference) metadata.userId).getReference();
            final boolean b = (appendMetadataEntry == null) ? (s == null) : appendMetadataEntry.equals(s);
            if (b) return;
            ((AtomicMarkableReference) metadata.userId).set(appendMetadataEntry, true);
        }
        ((AppComponent) metadata.worker).submit(new MetadataTask(2, metadata));
    }
}
