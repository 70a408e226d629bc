// Stands in for an R8-merged RxJava 2 observer class (the doOnSubscribe observer of Single and
// Maybe): it runs the onSubscribe consumer, then hands every signal on to the downstream observer.
package adapters;

import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs the onSubscribe consumer, then relays each signal to the downstream, cast on each call to a
 * Single observer when it is one and to a Maybe observer otherwise; if the consumer throws, the
 * upstream is disposed, the downstream gets that error, and later errors go to RxJavaPlugins.
 */
public final class SubscriberAdapter implements SingleObserver<Object>, MaybeObserver<Object> {
    public final Object downstream;
    public final Consumer onSubscribe;
    public boolean done;

    public SubscriberAdapter(Object downstream, Consumer onSubscribe) {
        this.downstream = downstream;
        this.onSubscribe = onSubscribe;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSubscribe(Disposable d) {
        try {
            onSubscribe.accept(d);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            done = true;
            d.dispose();
            if (downstream instanceof SingleObserver) {
                EmptyDisposable.error(e, (SingleObserver<?>) downstream);
            } else {
                EmptyDisposable.error(e, (MaybeObserver<?>) downstream);
            }
            return;
        }
        if (downstream instanceof SingleObserver) {
            ((SingleObserver<Object>) downstream).onSubscribe(d);
        } else {
            ((MaybeObserver<Object>) downstream).onSubscribe(d);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        if (done) {
            return;
        }
        if (downstream instanceof SingleObserver) {
            ((SingleObserver<Object>) downstream).onSuccess(value);
        } else {
            ((MaybeObserver<Object>) downstream).onSuccess(value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable e) {
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }
        if (downstream instanceof SingleObserver) {
            ((SingleObserver<Object>) downstream).onError(e);
        } else {
            ((MaybeObserver<Object>) downstream).onError(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete() {
        if (!done) {
            ((MaybeObserver<Object>) downstream).onComplete();
        }
    }
}
