// Stands in for a Firebase Crashlytics internal: keeps the session's log lines and crash reports,
// written in order by one background worker.
package crashcore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.PendingTask;

public final class CrashController {
    public final Worker worker = new Worker();
    public final List<String> logLines = new ArrayList<>();
    public final List<String> crashReports = new ArrayList<>();

    /** Runs the controller's work one item at a time, off the calling thread. */
    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void submit(Runnable task) {
            executor.execute(task);
        }

        public PendingTask submitTask(Callable<?> work) {
            PendingTask task = new PendingTask();
            executor.execute(() -> {
                try {
                    task.setResult(work.call());
                } catch (Exception e) {
                    task.setFailure(e);
                }
            });
            return task;
        }
    }
}
