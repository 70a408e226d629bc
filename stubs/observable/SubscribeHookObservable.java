// Stands in for RxJava 2's doOnSubscribe operator under a second R8 name; see
// ObservableDoOnSubscribe.
package observable;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;

public class SubscribeHookObservable extends ObservableDoOnSubscribe {
    public SubscribeHookObservable(ObservableSource source, Consumer onSubscribe) {
        super(source, onSubscribe);
    }
}
