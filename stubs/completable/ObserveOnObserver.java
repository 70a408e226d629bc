// Stands in for an R8-merged RxJava 2 observer class (the observeOn observer of Completable):
// it hands each signal to the downstream observer on the given Scheduler.
package completable;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class ObserveOnObserver extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable {
    public final CompletableObserver downstream;
    public final Scheduler scheduler;

    public ObserveOnObserver(CompletableObserver downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {
        DisposableHelper.replace(this, scheduler.scheduleDirect(downstream::onComplete));
    }

    @Override
    public void onError(Throwable e) {
        DisposableHelper.replace(this, scheduler.scheduleDirect(() -> downstream.onError(e)));
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
