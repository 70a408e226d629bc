// Stands in for RxJava 2's Functions.EMPTY_ACTION under an R8 name.
package tasks;

import io.reactivex.internal.functions.Functions;

public final class VoidTasks {
    public static final VoidTask NO_OP = Functions.EMPTY_ACTION::run;

    private VoidTasks() {
    }
}
