/*
 * Loads sales-history detail data for a SalesHistoryDetailView. loadItems fetches a list of
 * OrderResponse and loadModifiers fetches a Receipt, each through SalesRepository, a mapper and a
 * ResponseHandler fallback. The request is subscribed on the io scheduler and results come back
 * through the main-thread scheduler. RefreshConsumer shows the loading state when a chain is
 * subscribed, and ResultObserver delivers the mapped result or the error; both read the
 * presenter's view field when they fire. Every observer goes into disposables, so dispose()
 * cancels pending requests and drops the view, after which callbacks find a null view and do
 * nothing.
 */
package app.dispatch;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import single.SingleOperator;

import io.reactivex.Single;

import observers.SchedulingObserver;

import config.RemoteConfig;
import app.main.CallbackAdapter;
import app.presenter.Presenter;
import app.sales.SalesRepository;
import app.mapping.OrderSummaryMapper;
import app.mapping.ReceiptDetailMapper;
import dto.OrderResponse;
import dto.Receipt;
import app.sales.ui.SalesHistoryDetailView;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import adapters.SubscriberAdapter;

public final class DetailPresenter implements Presenter {
    /**
     * Tracks each ResultObserver so that one dispose() call cancels every request still in flight.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set to null by dispose(). RefreshConsumer and ResultObserver read this field at the moment
     * they fire and skip the view when it is null.
     */
    public SalesHistoryDetailView view;

    public DetailPresenter(SalesHistoryDetailView view) {
        this.view = view;
    }

    /**
     * CallbackAdapter.getInstance().target must be a SalesRepository. Kind 0 pairs the loading
     * callback with the list observer. Failures go through the ResponseHandler fallback.
     */
    public final void loadItems(String str) {
        Single<List<OrderResponse>> request = ((SalesRepository) CallbackAdapter.getInstance().target).getItems(str, 0);
        OrderSummaryMapper mapper = new OrderSummaryMapper();
        // The mapper wraps the raw request first and the fallback wraps the mapped source, so the
        // fallback sits outside the mapping step.
        SingleOperator mapped = new SingleOperator(request, mapper, 0);
        handling.ResponseHandler fallback = new handling.ResponseHandler(25);
        Single single = new SingleOperator(mapped, fallback, 2).subscribeOn(Schedulers.io());
        RefreshConsumer onSubscribe = new RefreshConsumer(this, 0);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        ResultObserver observer = new ResultObserver(this, 0);
        try {
            SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);
            try {
                single.subscribe(new SubscriberAdapter(observeOn, onSubscribe));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // throwIfFatal lets errors that RxJava counts as fatal escape unwrapped. Any other
                // failure of subscribe becomes a NullPointerException whose cause is the original.
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Exceptions.propagate rethrows unchecked exceptions and errors as they are, and wraps
            // checked ones in a RuntimeException.
            throw Exceptions.propagate(e);
        }
        // Added only after subscribe returns normally; if it throws, the observer is never
        // tracked.
        disposables.add(observer);
    }

    public final void loadModifiers(String str, String str2) {
        CallbackAdapter adapter = CallbackAdapter.getInstance();
        // The remote flag is read on every call. With FALSE as the default argument, the plain
        // getReceipt request is used unless the flag is on.
        boolean showModifiers = (Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetailProductModifiers-show",
                Boolean.FALSE);
        SalesRepository salesRepository = (SalesRepository) adapter.target;
        Single<Receipt> request;
        if (showModifiers) {
            request = salesRepository.getReceiptWithModifiers(str, str2);
        } else {
            request = salesRepository.getReceipt(str, str2);
        }
        ReceiptDetailMapper mapper = new ReceiptDetailMapper();
        SingleOperator mapped = new SingleOperator(request, mapper, 0);
        handling.ResponseHandler fallback = new handling.ResponseHandler(25);
        Single single = new SingleOperator(mapped, fallback, 2).subscribeOn(Schedulers.io());
        // Both load methods show the same loading state; only the result observer's kind differs.
        RefreshConsumer onSubscribe = new RefreshConsumer(this, 1);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Kind 1 takes ResultObserver's default branch, which casts the result to Report, so
        // ReceiptDetailMapper's output reaches showReport.
        ResultObserver observer = new ResultObserver(this, 1);
        try {
            SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);
            try {
                single.subscribe(new SubscriberAdapter(observeOn, onSubscribe));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        disposables.add(observer);
    }

    @Override
    public final void dispose() {
        // Afterwards a new load still subscribes, but CompositeDisposable disposes any observer
        // added after disposal at once, so its result never reaches a view.
        disposables.dispose();
        view = null;
    }
}
