// Stands in for an R8-merged RxJava 2 operator class (MaybePeek with its onSubscribe consumer
// and onComplete action); it hands on to RxJava's own doOnSubscribe/doOnComplete.
package maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class MaybeSubscribeHook extends Maybe {
    public final MaybeSource source;
    public final Consumer onSubscribe;
    public final Action onComplete;

    public MaybeSubscribeHook(MaybeSource source, Consumer onSubscribe, Action onComplete) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onComplete = onComplete;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver observer) {
        Maybe.wrap(source).doOnSubscribe(onSubscribe).doOnComplete(onComplete).subscribe(observer);
    }
}
