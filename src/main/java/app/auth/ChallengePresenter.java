package app.auth;

import app.dispatch.ResultDispatcher;
import app.loyalty.auth.SerializableLists;
import app.main.CallbackAdapter;
import errors.ExceptionHelper;
import base.BaseFragment;
import reactive.AuthResult;
import scheduling.SchedulerProvider;
import scheduling.TaskScheduler;
import disposal.DisposableGroup;
import crash.CrashReporter;
import threads.Schedulers;
import adapters.SubscriberAdapter;
import listeners.EventListener;
import logging.RemoteConfig;
import presenters.Presenter;
import callbacks.MaybeCallback;

/**
 * Starts the sign-up request and keeps its subscription in disposables. dispose() cancels that
 * subscription and clears view.
 */
public final class ChallengePresenter extends BaseFragment
        implements Presenter {

    public final CallbackAdapter gateway;
    public final DisposableGroup disposables =
            new DisposableGroup(0);

    public EventListener view;

    public ChallengePresenter(
            CallbackAdapter gateway,
            EventListener screen
    ) {
        RemoteConfig.logMessage(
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
        // The request runs on the IO scheduler. Results are dispatched through the scheduler from
        // SchedulerProvider.
        AuthResult request = gateway.signUp(username, profile)
                .subscribeOn(Schedulers.IO);
        CallbackAdapter callbackAdapter = new CallbackAdapter(24, this);
        TaskScheduler scheduler = SchedulerProvider.provide();
        ResultDispatcher dispatcher = new ResultDispatcher(13, this);
        // A NullPointerException passes through unchanged. Any other failure while subscribing is
        // reported to CrashReporter and rethrown as a NullPointerException that carries the
        // original cause. The outer catch wraps anything else through ExceptionHelper.
        try {
            MaybeCallback callback = new MaybeCallback(dispatcher, scheduler, 1);
            try {
                request.subscribeActual(new SubscriberAdapter(callback, callbackAdapter));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                CrashReporter.report(e);
                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                wrapped.initCause(e);
                throw wrapped;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ExceptionHelper.wrap(e, "subscribeActual failed", e);
        }
        // The dispatcher is tracked only after subscribing succeeds. If subscribing throws, it
        // never reaches this group.
        disposables.add(dispatcher);
    }

    @Override
    public final void dispose() {
        // Subscriptions are disposed before the view reference is dropped.
        disposables.dispose();
        view = null;
        RemoteConfig.logMessage(
                "XilnexClientBindingChallengePresenterImpl",
                "Disposed"
        );
    }
}
