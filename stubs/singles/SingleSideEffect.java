// Stands in for an R8-merged RxJava 2 operator class (SingleDelayWithCompletable and
// SingleDoOnSuccess merged under one kind selector); each kind hands on to RxJava's own operator.
package singles;

import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

public final class SingleSideEffect extends Single {
    public final SingleSource source;
    public final Object other;
    public final int kind;

    public SingleSideEffect(SingleSource source, Object other, int kind) {
        this.source = source;
        this.other = other;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver observer) {
        Single upstream = Single.wrap(source);
        if (kind == 0) {
            upstream.delaySubscription((CompletableSource) other).subscribe(observer);
        } else {
            upstream.doOnSuccess((Consumer) other).subscribe(observer);
        }
    }
}
