// Stands in for the Play-services Tasks SuccessContinuation: maps a successful result to a new Task.
package tasks;

public interface SuccessContinuation {
    Task mapToTrueTask(Object result);
}
