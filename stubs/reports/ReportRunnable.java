// Stands in for the Firebase Crashlytics worker's runnable wrapper (R8-merged, selected by kind);
// kind 6 runs the task it wraps.
package reports;

public final class ReportRunnable implements Runnable {
    public final int kind;
    public final Object task;

    public ReportRunnable(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        ((Runnable) task).run();
    }
}
