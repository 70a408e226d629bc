// Stands in for an R8-merged RxJava 2 source class (MaybeJust among others, one kind selector);
// kind 1, the only kind the code creates, hands on to RxJava's Maybe.just.
package app.operators;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public final class SuccessResult extends Maybe {
    public final int kind;
    public final Object value;

    public SuccessResult(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver observer) {
        Maybe.just(value).subscribe(observer);
    }
}
