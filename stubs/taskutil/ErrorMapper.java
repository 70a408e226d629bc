// Stands in for the Play-services Tasks helpers (Tasks.forResult).
package taskutil;

import tasks.CompletionSource;
import tasks.ObserverAdapter;
import tasks.Task;

public final class ErrorMapper {
    private ErrorMapper() {
    }

    /** Returns a Task already completed with the value. */
    public static Task completedTask(Object value) {
        CompletionSource source = new CompletionSource();
        source.setResult(value);
        return source.getTask();
    }

    /** The same, as a continuation chain sees it. */
    public static ObserverAdapter completed(Object value) {
        return new ObserverAdapter(completedTask(value));
    }
}
