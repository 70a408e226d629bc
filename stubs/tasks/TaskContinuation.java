// Stands in for a Play-services Tasks Continuation: work run on a finished PendingTask.
package tasks;

public interface TaskContinuation {
    Object afterTask(PendingTask task);
}
