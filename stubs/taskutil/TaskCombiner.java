// Stands in for the Play-services Tasks helper Tasks.whenAll: one task that completes when every
// given task has completed (failing with the first failure met).
package taskutil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.PendingTask;

public final class TaskCombiner {
    private TaskCombiner() {
    }

    public static PendingTask allOf(List tasks) {
        PendingTask combined = new PendingTask();
        if (tasks.isEmpty()) {
            combined.setResult(null);
            return combined;
        }
        AtomicInteger left = new AtomicInteger(tasks.size());
        for (Object item : tasks) {
            PendingTask task = (PendingTask) item;
            task.addListener(() -> {
                if (left.decrementAndGet() == 0) {
                    for (Object other : tasks) {
                        Exception failure = ((PendingTask) other).getFailure();
                        if (failure != null) {
                            combined.setFailure(failure);
                            return;
                        }
                    }
                    combined.setResult(null);
                }
            });
        }
        return combined;
    }
}
