package app.rx;

import reactive.Observer;

import disposables.Disposable;

import functions.Action;
import functions.ResultHandler;

import disposal.DisposableHelper;
import disposal.EmptyDisposable;

import errors.CrashReporter;

import plugins.ErrorMapper;

/**
 * Wraps a downstream Observer, running onSubscribe before passing the subscription on and
 * onDispose when disposed. Every terminal event and dispose sets upstream to DISPOSED, so each
 * fires at most once.
 */
public final class LambdaObserver implements Observer, Disposable {
	public final Observer downstream;
	public final ResultHandler onSubscribe;
	public final Action onDispose;
	public Disposable upstream;

	public LambdaObserver(Observer observer, ResultHandler resultHandler, Action action) {
		this.downstream = observer;
		this.onSubscribe = resultHandler;
		this.onDispose = action;
	}

	@Override
	public void onSubscribe(Disposable disposable) {
		Observer observer = this.downstream;
		// If the hook throws, the upstream is disposed and marked DISPOSED, and downstream gets
		// the error instead of a subscription.
		try {
			this.onSubscribe.accept(disposable);
		} catch (Throwable e2) {
			CrashReporter.report(e2);
			disposable.dispose();
			this.upstream = DisposableHelper.DISPOSED;
			EmptyDisposable.error(e2, observer);
			return;
		}
		if (DisposableHelper.validate(this.upstream, disposable)) {
			this.upstream = disposable;
			observer.onSubscribe(this);
		}
	}

	@Override
	public void onNext(Object obj) {
		this.downstream.onNext(obj);
	}

	@Override
	public void onError(Throwable th) {
		Disposable disposable = this.upstream;
		// A terminal event after DISPOSED goes to the global handler, not downstream.
		if (disposable == DisposableHelper.DISPOSED) {
			ErrorMapper.handle(th);
			return;
		}
		this.upstream = DisposableHelper.DISPOSED;
		this.downstream.onError(th);
	}

	@Override
	public void onComplete() {
		Disposable disposable = this.upstream;
		if (disposable != DisposableHelper.DISPOSED) {
			this.upstream = DisposableHelper.DISPOSED;
			this.downstream.onComplete();
		}
	}

	@Override
	public void dispose() {
		Disposable disposable = this.upstream;
		if (disposable != DisposableHelper.DISPOSED) {
			// Set before the hook runs, so a dispose called again from inside onDispose returns
			// early. A throwing hook is reported but upstream is still disposed.
			this.upstream = DisposableHelper.DISPOSED;
			try {
				this.onDispose.run();
			} catch (Throwable e) {
				CrashReporter.report(e);
				ErrorMapper.handle(e);
			}
			disposable.dispose();
		}
	}
}
