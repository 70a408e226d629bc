// Stands in for an R8-merged RxJava 2 operator class (MaybeFlatten, MaybeMap and
// MaybeOnErrorNext merged under one kind selector); each kind hands on to RxJava's own operator.
package maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public final class MaybeOperator extends Maybe {
    public final MaybeSource source;
    public final Function function;
    public final int kind;

    public MaybeOperator(MaybeSource source, Function function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver observer) {
        Maybe upstream = Maybe.wrap(source);
        switch (kind) {
            case 0:
                upstream.flatMap(function).subscribe(observer);
                break;
            case 1:
                upstream.map(function).subscribe(observer);
                break;
            default:
                upstream.onErrorResumeNext(function).subscribe(observer);
                break;
        }
    }
}
