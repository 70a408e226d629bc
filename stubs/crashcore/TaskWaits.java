// Stands in for a Firebase Crashlytics internal: waits for a worker task, at most a fixed time.
package crashcore;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import tasks.PendingTask;

public final class TaskWaits {
    public static final long TIMEOUT_MILLIS = 4000L;

    private TaskWaits() {
    }

    /** Returns the task's result; a failure is rethrown as ExecutionException. */
    public static Object await(PendingTask task) throws InterruptedException, ExecutionException, TimeoutException {
        if (!task.waitFor(TIMEOUT_MILLIS)) {
            throw new TimeoutException("Task did not complete in " + TIMEOUT_MILLIS + " ms");
        }
        if (task.getFailure() != null) {
            throw new ExecutionException(task.getFailure());
        }
        return task.getResult();
    }
}
