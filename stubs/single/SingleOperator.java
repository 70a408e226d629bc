// Stands in for an R8-merged RxJava 2 operator class (SingleFlatMap, SingleMap and
// SingleResumeNext merged under one kind selector); each kind hands on to RxJava's own operator.
package single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class SingleOperator extends Single {
    public final SingleSource source;
    public final Function function;
    public final int kind;

    public SingleOperator(SingleSource source, Function function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver observer) {
        Single upstream = Single.wrap(source);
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
