// Stands in for a Play-services measurement internal: the service that starts and ends
// measurement sessions; its work must run on the runtime's worker thread once it is initialised.
package measure;

public final class SessionTracker {
    public final MeasurementHost host;
    public final MeasurementPrefs prefs;
    public final LogHub log;
    public final EventLogger events;

    public SessionTracker(MeasurementHost host, MeasurementPrefs prefs, LogHub log, EventLogger events) {
        this.host = host;
        this.prefs = prefs;
        this.log = log;
        this.events = events;
    }

    public void checkOnWorker() {
        if (host.worker != null && Thread.currentThread() != host.worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!host.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public MeasurementPrefs getPrefs() {
        return prefs;
    }

    public LogHub getLog() {
        return log;
    }

    public EventLogger getEvents() {
        return events;
    }
}
