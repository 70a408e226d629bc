// Stands in for an R8-merged RxJava 2 source class (SingleError among others, one kind selector);
// kind 0, the only kind the code creates, hands on to RxJava's Single.error.
package app.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class FailedResult extends Single {
    public final int kind;
    public final Throwable error;

    public FailedResult(int kind, Throwable error) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver observer) {
        Single.error(error).subscribe(observer);
    }
}
