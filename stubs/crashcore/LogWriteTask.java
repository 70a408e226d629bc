// Stands in for a Firebase Crashlytics internal: writes one log line (time relative to the
// core's start, then the message) to the controller's log.
package crashcore;

public final class LogWriteTask implements Runnable {
    public final CrashController controller;
    public final long timestamp;
    public final String message;

    public LogWriteTask(CrashController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (controller.logLines) {
            controller.logLines.add(timestamp + " " + message);
        }
    }
}
