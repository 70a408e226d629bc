package app.rx;

import reactive.Observer;

import disposables.Disposable;

import functions.Action;
import functions.ResultHandler;

import disposal.DisposableHelper;

import callbacks.Placeholder;

import internal.Logger2;

import errors.CrashReporter;

import plugins.ErrorMapper;

import exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicReference holds the upstream Disposable itself. DISPOSED there means finished or
 * cancelled.
 */
public final class CallbackObserver extends AtomicReference implements Observer, Disposable {
	public final ResultHandler onNext;
	public final ResultHandler onError;
	public final Action onComplete;
	public final ResultHandler onSubscribe;

	public CallbackObserver(ResultHandler onNext, ResultHandler onError, Action action) {
		Placeholder placeholder = Logger2.EMPTY;
		this.onNext = onNext;
		this.onError = onError;
		this.onComplete = action;
		// The subscribe hook is always Logger2.EMPTY; no constructor takes one.
		this.onSubscribe = placeholder;
	}

	public final boolean isDisposed() {
		return get() == DisposableHelper.DISPOSED;
	}

	@Override
	public final void onSubscribe(Disposable disposable) {
		// setOnce accepts only the first subscription, and the hook runs only then.
		if (DisposableHelper.setOnce(this, disposable)) {
			try {
				this.onSubscribe.accept(this);
			} catch (Throwable e) {
				CrashReporter.report(e);
				disposable.dispose();
				onError(e);
			}
		}
	}

	@Override
	public final void onNext(Object obj) {
		// Values after dispose or a terminal event are dropped.
		if (!isDisposed()) {
			try {
				this.onNext.accept(obj);
			} catch (Throwable e) {
				CrashReporter.report(e);
				((Disposable) get()).dispose();
				onError(e);
			}
		}
	}

	@Override
	public final void onError(Throwable th) {
		if (!isDisposed()) {
			// Marked before the handler runs, so later events see DISPOSED. Errors after
			// termination go to ErrorMapper.
			lazySet(DisposableHelper.DISPOSED);
			try {
				this.onError.accept(th);
				return;
			} catch (Throwable th2) {
				CrashReporter.report(th2);
				// Both the original and the handler's failure are reported together.
				ErrorMapper.handle(new CompositeException(th, th2));
				return;
			}
		}
		ErrorMapper.handle(th);
	}

	@Override
	public final void onComplete() {
		if (!isDisposed()) {
			lazySet(DisposableHelper.DISPOSED);
			try {
				this.onComplete.run();
			} catch (Throwable e) {
				CrashReporter.report(e);
				ErrorMapper.handle(e);
			}
		}
	}

	@Override
	public final void dispose() {
		DisposableHelper.dispose(this);
	}
}
