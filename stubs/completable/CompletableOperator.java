// Stands in for an R8-merged RxJava 2 operator class (CompletableAndThenCompletable and
// CompletableResumeNext merged under one kind selector); each kind hands on to RxJava's own operator.
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public final class CompletableOperator extends Completable {
    public final CompletableSource source;
    public final Object other;
    public final int kind;

    public CompletableOperator(CompletableSource source, Object other, int kind) {
        this.source = source;
        this.other = other;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(CompletableObserver observer) {
        Completable upstream = Completable.wrap(source);
        if (kind == 0) {
            upstream.andThen((CompletableSource) other).subscribe(observer);
        } else {
            upstream.onErrorResumeNext((Function) other).subscribe(observer);
        }
    }
}
