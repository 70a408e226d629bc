/*
 * Adapts an RxJava Observer to three callbacks, using this AtomicReference itself as the slot for
 * the upstream Disposable and DisposableHelper.DISPOSED as the end marker. onSubscribe fills the
 * slot once and onNext forwards only while the slot is live. onError and onComplete swap in
 * DISPOSED before running their callback, so only the first terminal event reaches a handler, and
 * callback failures become an onError call or go to RxJavaPlugins.
 */
package app.rx;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.functions.Functions;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver extends AtomicReference implements Observer, Disposable {
	public final Consumer onNext;
	public final Consumer onError;
	public final Action onComplete;
	public final Consumer onSubscribe;

	public CallbackObserver(Consumer onNext, Consumer onError, Action action) {
		Consumer placeholder = Functions.emptyConsumer();
		this.onNext = onNext;
		this.onError = onError;
		this.onComplete = action;
		// The subscribe hook is always Functions.emptyConsumer(); no constructor takes one.
		this.onSubscribe = placeholder;
	}

	public final boolean isDisposed() {
		return get() == DisposableHelper.DISPOSED;
	}

	@Override
	public final void onSubscribe(Disposable disposable) {
		// setOnce refuses a second upstream and disposes it, so the hook runs only for the first
		// subscription.
		if (DisposableHelper.setOnce(this, disposable)) {
			try {
				this.onSubscribe.accept(this);
			} catch (Throwable e) {
				Exceptions.throwIfFatal(e);
				disposable.dispose();
				onError(e);
			}
		}
	}

	@Override
	public final void onNext(Object obj) {
		if (!isDisposed()) {
			try {
				this.onNext.accept(obj);
			} catch (Throwable e) {
				// Disposing the upstream leaves this slot unchanged, so the onError call below
				// still sees the observer as live and reaches the error callback.
				Exceptions.throwIfFatal(e);
				((Disposable) get()).dispose();
				onError(e);
			}
		}
	}

	@Override
	public final void onError(Throwable th) {
		if (!isDisposed()) {
			// Marking before the callback means a re-entrant or later onError goes to
			// RxJavaPlugins and a later onComplete is dropped.
			lazySet(DisposableHelper.DISPOSED);
			try {
				this.onError.accept(th);
				return;
			} catch (Throwable th2) {
				Exceptions.throwIfFatal(th2);
				RxJavaPlugins.onError(new CompositeException(th, th2));
				return;
			}
		}
		RxJavaPlugins.onError(th);
	}

	@Override
	public final void onComplete() {
		if (!isDisposed()) {
			lazySet(DisposableHelper.DISPOSED);
			try {
				this.onComplete.run();
			} catch (Throwable e) {
				Exceptions.throwIfFatal(e);
				RxJavaPlugins.onError(e);
			}
		}
	}

	@Override
	public final void dispose() {
		DisposableHelper.dispose(this);
	}
}
