// Stands in for RxJava 2's ObservableTake operator class, kept by R8 under this name: it hands on
// to Observable.take.
package observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public class ObservableTake extends Observable<Object> {
    public final ObservableSource<Object> source;
    public final long limit;

    @SuppressWarnings("unchecked")
    public ObservableTake(ObservableSource source, long limit) {
        this.source = source;
        this.limit = limit;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap(source).take(limit).subscribe(observer);
    }
}
