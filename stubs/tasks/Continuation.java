// Stands in for the Play-services Tasks Continuation: work run on a finished Task.
package tasks;

public interface Continuation {
    Object onSettingsFetched(Task task);
}
