// Stands in for RxJava 2's ObservableDoOnLifecycle (the doOnSubscribe form), kept by R8 under this
// name: it hands on to Observable.doOnSubscribe.
package observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ObservableDoOnSubscribe extends Observable<Object> {
    public final ObservableSource<Object> source;
    public final Consumer<? super Disposable> onSubscribe;

    @SuppressWarnings("unchecked")
    public ObservableDoOnSubscribe(ObservableSource source, Consumer onSubscribe) {
        this.source = source;
        this.onSubscribe = onSubscribe;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap(source).doOnSubscribe(onSubscribe).subscribe(observer);
    }
}
