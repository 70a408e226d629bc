// Stands in for RxJava 2's ObservableTake under a second R8 name; see ObservableTake.
package observable;

import io.reactivex.ObservableSource;

public class LimitedObservable extends ObservableTake {
    public LimitedObservable(ObservableSource source, long limit) {
        super(source, limit);
    }
}
