// Stands in for RxJava 2's Functions.EMPTY_ACTION under a second R8 name; see tasks.VoidTasks.
package actions;

import tasks.VoidTasks;

public final class TaskActions {
    public static final TaskAction EMPTY = VoidTasks.NO_OP::run;

    private TaskActions() {
    }
}
