// Stands in for an R8-merged RxJava 2 source class (MaybeError among others, one kind selector);
// kind 0, the only kind the code creates, hands on to RxJava's Maybe.error.
package operators;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public final class ErrorResult extends Maybe {
    public final int kind;
    public final Throwable error;

    public ErrorResult(int kind, Throwable error) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver observer) {
        Maybe.error(error).subscribe(observer);
    }
}
