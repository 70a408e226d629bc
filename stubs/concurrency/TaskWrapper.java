// Stands in for the Firebase Crashlytics task runner (Utils.callTask, R8-merged, selected by kind):
// runs a Callable and passes its outcome to a CompletionSource.
package concurrency;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.CompletionSource;
import tasks.Task;

public final class TaskWrapper implements Runnable {
    public final Callable callable;
    public final Executor executor;
    public final CompletionSource source;
    public final int kind;

    public TaskWrapper(Callable callable, Executor executor, CompletionSource source, int kind) {
        this.callable = callable;
        this.executor = executor;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Object result = callable.call();
            // A callable that returns a Task hands on that task's outcome once it completes.
            if (result instanceof Task) {
                Task task = (Task) result;
                task.addOnCompleteListener(() -> executor.execute(() -> {
                    if (task.isSuccessful()) {
                        source.trySetResult(task.getResult());
                    } else {
                        source.trySetException(task.getException());
                    }
                }));
            } else {
                source.trySetResult(result);
            }
        } catch (Exception e) {
            source.trySetException(e);
        }
    }
}
