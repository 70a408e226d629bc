// Stands in for the Firebase data-transport TransportScheduleCallback lambdas, R8-merged with a
// kind selector; only kind 7 is created (the Firebase Sessions event logger). It keeps the last
// outcome it hears: null after a success, else the failure.
package callbacks;

public final class ScheduleCallback {
    public final int kind;
    public volatile Exception lastError;

    public ScheduleCallback(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
        lastError = error;
    }
}
