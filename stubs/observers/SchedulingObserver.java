// Stands in for an R8-merged RxJava 2 observer class (the observeOn observers of Single, kind 1,
// and Maybe, kind 0): it hands each signal to the downstream observer on the given Scheduler.
package observers;

import io.reactivex.MaybeObserver;
import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulingObserver extends AtomicReference<Disposable>
        implements SingleObserver<Object>, MaybeObserver<Object>, Disposable {
    public final Object downstream;
    public final Scheduler scheduler;
    public final int kind;

    public SchedulingObserver(Object downstream, Scheduler scheduler, int kind) {
        this.downstream = downstream;
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            if (kind == 1) {
                ((SingleObserver<Object>) downstream).onSubscribe(this);
            } else {
                ((MaybeObserver<Object>) downstream).onSubscribe(this);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        DisposableHelper.replace(this, scheduler.scheduleDirect(() -> {
            if (kind == 1) {
                ((SingleObserver<Object>) downstream).onSuccess(value);
            } else {
                ((MaybeObserver<Object>) downstream).onSuccess(value);
            }
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable e) {
        DisposableHelper.replace(this, scheduler.scheduleDirect(() -> {
            if (kind == 1) {
                ((SingleObserver<Object>) downstream).onError(e);
            } else {
                ((MaybeObserver<Object>) downstream).onError(e);
            }
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete() {
        DisposableHelper.replace(this, scheduler.scheduleDirect(
                () -> ((MaybeObserver<Object>) downstream).onComplete()));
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
