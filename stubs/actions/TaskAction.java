// Stands in for RxJava 2's Action under a second R8 name; see tasks.VoidTask.
package actions;

import tasks.VoidTask;

public interface TaskAction extends VoidTask {
}
