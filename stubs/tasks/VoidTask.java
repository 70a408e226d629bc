// Stands in for RxJava 2's Action under an R8 name (the empty action of a Completable peek).
package tasks;

import io.reactivex.functions.Action;

public interface VoidTask extends Action {
}
