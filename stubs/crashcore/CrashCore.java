// Stands in for a Firebase Crashlytics internal: the crash reporter's core, with the time it
// started (log lines carry times relative to it) and its controller.
package crashcore;

public final class CrashCore {
    public final long startTime;
    public final CrashController controller;

    public CrashCore(long startTime, CrashController controller) {
        this.startTime = startTime;
        this.controller = controller;
    }
}
