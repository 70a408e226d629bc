/*
 * Forwards a Single's success or error to a downstream SingleObserver and stores its Disposable
 * into a shared AtomicReference through DisposableHelper.replace, which swaps in the new one
 * without disposing the old; if the reference already holds DISPOSED, the new one is disposed
 * instead. Every kind value, 0 or other, takes the same path in each callback.
 */
package app.rx;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class RoutingSingleObserver implements SingleObserver {
	public final int kind;
	public final AtomicReference target;
	public final SingleObserver downstream;

	@Override
	public final void onSubscribe(Disposable disposable) {
		switch (kind) {
			case 0 -> {
				DisposableHelper.replace(this.target, disposable);
			}
			default -> {
				DisposableHelper.replace(this.target, disposable);
			}
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		switch (kind) {
			case 0 -> {
				this.downstream.onSuccess(obj);
			}
			default -> {
				this.downstream.onSuccess(obj);
			}
		}
	}

	@Override
	public final void onError(Throwable th) {
		switch (kind) {
			case 0 -> {
				this.downstream.onError(th);
			}
			default -> {
				this.downstream.onError(th);
			}
		}
	}

	public RoutingSingleObserver(AtomicReference atomicReference, SingleObserver singleObserver, int kind) {
		this.kind = kind;
		this.target = atomicReference;
		this.downstream = singleObserver;
	}
}
