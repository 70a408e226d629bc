/*
 * Starts a sign-up request on an I/O thread and routes its result back through a dispatcher on the
 * Android main thread. The dispatcher is kept in a composite, so dispose() can cancel a running
 * request and also clear the view reference. A request started by requestChallenge is only
 * cancelled if it was added to the composite before dispose() runs.
 */
package app.auth;

import app.dispatch.ResultDispatcher;
import app.loyalty.auth.SerializableLists;
import app.main.CallbackAdapter;
import io.reactivex.exceptions.Exceptions;
import base.BaseFragment;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import adapters.SubscriberAdapter;
import listeners.EventListener;
import config.RemoteConfig;
import app.presenter.Presenter;
import observers.SchedulingObserver;

public final class ChallengePresenter extends BaseFragment
        implements Presenter {

    public final CallbackAdapter gateway;
    public final CompositeDisposable disposables =
            new CompositeDisposable();

    public EventListener view;

    public ChallengePresenter(
            CallbackAdapter gateway,
            EventListener screen
    ) {
        RemoteConfig.log(
                "XilnexClientBindingChallengePresenterImpl",
                "Constructed"
        );
        this.gateway = gateway;
        this.view = screen;
    }

    public final void requestChallenge(
            String username,
            SerializableLists profile
    ) {
        // subscribeOn moves the gateway call off the caller's thread; the SchedulingObserver built
        // below with the main-thread scheduler brings results back for UI work.
        Single request = gateway.signUp(username, profile)
                .subscribeOn(Schedulers.io());
        CallbackAdapter callbackAdapter = new CallbackAdapter(24, this);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        ResultDispatcher dispatcher = new ResultDispatcher(13, this);
        try {
            SchedulingObserver callback = new SchedulingObserver(dispatcher, scheduler, 1);
            // Follows RxJava's subscribe contract: a NullPointerException passes through
            // unchanged, fatal errors are rethrown by throwIfFatal, and any other throwable is
            // wrapped in a NullPointerException whose cause is the original.
            try {
                request.subscribe(new SubscriberAdapter(callback, callbackAdapter));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                wrapped.initCause(e);
                throw wrapped;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        // Reached only when subscribing did not throw; the dispatcher is the handle that dispose()
        // later cancels.
        disposables.add(dispatcher);
    }

    @Override
    public final void dispose() {
        disposables.dispose();
        view = null;
        RemoteConfig.log(
                "XilnexClientBindingChallengePresenterImpl",
                "Disposed"
        );
    }
}
