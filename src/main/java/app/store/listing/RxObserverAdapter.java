/*
 * Adapts RxJava callbacks for two uses, picked by constructor. The fragment constructor builds a
 * search observer: it keeps its upstream Disposable in an AtomicReference and pushes every emitted
 * string into the store adapter as the search query. The CompletableObserver constructor builds a
 * pass-through: it stores the upstream Disposable in target and hands itself downstream, so
 * dispose and isDisposed called downstream reach the upstream.
 */
package app.store.listing;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import java.util.concurrent.atomic.AtomicReference;

import store.StoreListAdapter;

// Mode 0 feeds search text into the store adapter; mode 1 relays events to a delegate
public final class RxObserverAdapter implements Observer, CompletableObserver, Disposable {
    /**
     * Holds the fragment in mode 0 and the upstream Disposable in mode 1. In mode 1 it stays null
     * until onSubscribe runs, so dispose and isDisposed need a prior subscription.
     */
    public Object target;
    public final int mode;
    public final Object delegate;

    public RxObserverAdapter(CompletableObserver observer) {
        this.mode = 1;
        this.delegate = observer;
    }

    public RxObserverAdapter(StoreListingFragment storeListingFragment) {
        this.mode = 0;
        this.target = storeListingFragment;
        this.delegate = new AtomicReference<>();
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                break;
            default:
                ((CompletableObserver) this.delegate).onComplete();
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            case 0:
                // setOnce keeps only the first Disposable; a later one is disposed and reported as
                // a protocol violation naming this class.
                EndConsumerHelper.setOnce((AtomicReference) this.delegate, disposable, RxObserverAdapter.class);
                return;
            default:
                this.target = disposable;
                ((CompletableObserver) this.delegate).onSubscribe(this);
                return;
        }
    }

    @Override
    public final void onNext(Object object) {
        switch (this.mode) {
            case 0: {
                String query = (String) object;
                // A null adapter means the query is dropped, not queued, so text emitted before
                // the adapter exists has no effect until the next emission.
                StoreListAdapter storeListAdapter = ((StoreListingFragment) this.target).storeAdapter;
                if (storeListAdapter != null) {
                    storeListAdapter.searchQuery = query;
                    storeListAdapter.applyFilters();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                // Swaps the stored Disposable for the DISPOSED marker and disposes it; isDisposed
                // below tests for that marker.
                DisposableHelper.dispose((AtomicReference) this.delegate);
                return;
            default:
                ((Disposable) this.target).dispose();
                return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.mode) {
            case 0:
                break;
            default:
                ((CompletableObserver) this.delegate).onError(throwable);
                break;
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (this.mode) {
            case 0:
                return ((AtomicReference) this.delegate).get() == DisposableHelper.DISPOSED;
            default:
                return ((Disposable) this.target).isDisposed();
        }
    }
}
