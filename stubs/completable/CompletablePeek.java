// Stands in for an R8-merged RxJava 2 operator class (CompletablePeek with its onSubscribe
// consumer and onComplete action); it hands on to RxJava's own doOnSubscribe/doOnComplete.
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class CompletablePeek extends Completable {
    public final CompletableSource source;
    public final Consumer onSubscribe;
    public final Action onComplete;

    public CompletablePeek(CompletableSource source, Consumer onSubscribe, Action onComplete) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onComplete = onComplete;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(CompletableObserver observer) {
        Completable.wrap(source).doOnSubscribe(onSubscribe).doOnComplete(onComplete).subscribe(observer);
    }
}
