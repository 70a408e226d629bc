// Stands in for the Play-services Tasks Task as a continuation chain sees it
// (Task.onSuccessTask(Executor, SuccessContinuation)): it wraps a Task.
package tasks;

import java.util.concurrent.Executor;

public final class ObserverAdapter {
    public final Task task;

    public ObserverAdapter(Task task) {
        this.task = task;
    }

    /**
     * When this task succeeds, runs the continuation on the executor and completes the returned
     * task with the outcome of the task it gives; a failure passes on without running it.
     */
    public ObserverAdapter continueOn(Executor executor, SuccessContinuation continuation) {
        CompletionSource next = new CompletionSource();
        task.addOnCompleteListener(() -> executor.execute(() -> {
            if (!task.isSuccessful()) {
                next.trySetException(task.getException());
                return;
            }
            try {
                Task mapped = continuation.mapToTrueTask(task.getResult());
                mapped.addOnCompleteListener(() -> {
                    if (mapped.isSuccessful()) {
                        next.trySetResult(mapped.getResult());
                    } else {
                        next.trySetException(mapped.getException());
                    }
                });
            } catch (RuntimeException e) {
                next.trySetException(e);
            }
        }));
        return new ObserverAdapter(next.getTask());
    }
}
