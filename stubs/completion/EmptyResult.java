// Stands in for RxJava 2's CompletableEmpty under an R8 name: INSTANCE completes at once.
package completion;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableEmpty;

public final class EmptyResult {
    public static final Completable INSTANCE = CompletableEmpty.INSTANCE;

    private EmptyResult() {
    }
}
