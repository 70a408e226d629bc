/*
 * Sits between an upstream source and a downstream Observer, running one hook when a subscription
 * arrives and another on dispose. The downstream is given this object rather than the raw
 * upstream, so its dispose calls pass through the dispose hook. upstream holds the live Disposable
 * until a terminal event or dispose replaces it with DISPOSED, after which terminal events are
 * dropped or sent to RxJavaPlugins.
 */
package app.rx;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.plugins.RxJavaPlugins;

public final class LambdaObserver implements Observer, Disposable {
	public final Observer downstream;
	public final Consumer onSubscribe;
	public final Action onDispose;
	public Disposable upstream;

	public LambdaObserver(Observer observer, Consumer resultHandler, Action action) {
		this.downstream = observer;
		this.onSubscribe = resultHandler;
		this.onDispose = action;
	}

	@Override
	public void onSubscribe(Disposable disposable) {
		Observer observer = this.downstream;
		try {
			this.onSubscribe.accept(disposable);
		} catch (Throwable e2) {
			Exceptions.throwIfFatal(e2);
			disposable.dispose();
			this.upstream = DisposableHelper.DISPOSED;
			EmptyDisposable.error(e2, observer);
			return;
		}
		// validate rejects a second subscription while one is held and disposes the newcomer.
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
		if (disposable == DisposableHelper.DISPOSED) {
			RxJavaPlugins.onError(th);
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
	public boolean isDisposed() {
		return this.upstream == DisposableHelper.DISPOSED;
	}

	@Override
	public void dispose() {
		Disposable disposable = this.upstream;
		// Marking DISPOSED first makes repeat calls no-ops; a throwing hook is reported, yet the
		// saved upstream is still disposed.
		if (disposable != DisposableHelper.DISPOSED) {
			this.upstream = DisposableHelper.DISPOSED;
			try {
				this.onDispose.run();
			} catch (Throwable e) {
				Exceptions.throwIfFatal(e);
				RxJavaPlugins.onError(e);
			}
			disposable.dispose();
		}
	}
}
