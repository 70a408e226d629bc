// Stands in for a Play-services Tasks internal: the outcome of work handed to a worker, set once
// (a result or a failure) and awaited by whoever needs it.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class PendingTask {
    private boolean complete;
    private Object result;
    private Exception failure;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getFailure() {
        return failure;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setFailure(Exception error) {
        finish(null, error);
    }

    /** Runs the listener once the task completes (at once if it already has). */
    public void addListener(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    /** Waits at most timeoutMillis for the task; returns whether it completed. */
    public synchronized boolean waitFor(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!complete) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    private void finish(Object value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            failure = error;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }
}
