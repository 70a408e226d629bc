// Stands in for an R8-merged RxJava 2 Maybe source class; kind 1 is MaybeJust (Maybe.just): it
// emits the value it holds to each subscriber.
package rxmaybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public final class ValueHolder extends Maybe {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver observer) {
        Maybe.just(value).subscribe(observer);
    }
}
