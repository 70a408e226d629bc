/*
 * Loads campaign missions, voucher catalogues and one catalogue through VoucherRepository, and
 * sends results to whichever view callbacks the chosen constructor set. Each load builds a Single
 * from a repository cache or from the repository's api wrapped in two operator stages, subscribes
 * it on the io scheduler, and attaches a ResultObserver and a ViewStateConsumer whose kind numbers
 * pick the callbacks. Every observer is added to disposables, so dispose() should be called when
 * the view goes away; it also nulls the view fields, which the observers null-check before
 * calling.
 */
package app.campaign.presenter;

import app.rewards.VoucherCatalogue;
import app.rewards.Campaign;

import io.reactivex.Single;

import mapping.FunctionHandler;

import io.reactivex.exceptions.Exceptions;

import app.errors.ErrorFactory;

import app.presenter.Presenter;

import app.rewards2.RewardListingFragment;

import io.reactivex.disposables.CompositeDisposable;
import adapters.SubscriberAdapter;
import observers.SchedulingObserver;
import single.SingleOperator;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;



import app.vouchers.ListTransformer;
import app.vouchers.MembershipFilter;
import app.vouchers.RewardCategory;
import app.vouchers.VoucherRepository;
import app.vouchers.TaskStatus;
import app.vouchers.VoucherMapper;

import callback.ListCallback;
import callback.LoadCallback;
import callback.LoadingView;
import callback.ValueCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class CampaignPresenter implements Presenter {
    /**
     * View fields stay null unless a constructor sets them; the observers skip null callbacks, so
     * results aimed at fields another constructor would set are silently dropped.
     */
    public LoadCallback adapter;
    public final CompositeDisposable disposables;
    public ValueCallback detailView;
    public RewardListingFragment fragment;
    public LoadingView loadingView;
    public ListCallback listener;
    public final VoucherRepository repository;

    /**
     * Listing setup: fragment, listener and adapter are set, while detailView and loadingView stay
     * null.
     */
    public CampaignPresenter(RewardListingFragment fragment, ListCallback listCallback, LoadCallback loadCallback, VoucherRepository session) {
        this.disposables = new CompositeDisposable();
        this.fragment = fragment;
        this.listener = listCallback;
        this.adapter = loadCallback;
        this.repository = session;
    }

    /**
     * Detail setup: only detailView is set, so loadCampaignMissions and loadRewards results reach
     * no callback here.
     */
    public CampaignPresenter(ValueCallback valueCallback, VoucherRepository session) {
        this.disposables = new CompositeDisposable();
        this.detailView = valueCallback;
        this.repository = session;
    }

    public final void loadCampaignMissions(String str, MembershipFilter membershipFilter, RewardCategory rewardCategory, TaskStatus taskStatus) {
        VoucherRepository sessionState = this.repository;
        // Each filter combination gets its own cache entry, but freshness below is judged by the
        // single static campaignsUpdatedAt shared by all keys.
        String cacheKey = VoucherRepository.missionCacheKey(membershipFilter, rewardCategory, taskStatus);
        HashMap missionCache = sessionState.campaignCache;
        Single source;
        // Serve the cached missions while they are still fresh, otherwise fetch and cache them
        if (missionCache.get(cacheKey) != null && new Date().getTime() - VoucherRepository.campaignsUpdatedAt <= sessionState.cacheDuration) {
            source = Single.just((List) missionCache.get(cacheKey));
        } else {
            String membership;
            // Reached only on a cache miss; any value other than NOT_JOINED or JOINED throws
            // before a request is built, and a null filter here throws NullPointerException.
            switch (membershipFilter) {
                case NOT_JOINED:
                    membership = "NotJoined";
                    break;
                case JOINED:
                    membership = "Joined";
                    break;
                default:
                    throw new IllegalArgumentException("unsupported CampaignJoiningMission value");
            }
            String category = VoucherRepository.categoryParam(rewardCategory);
            String status = VoucherRepository.statusParam(taskStatus);
            Single<List<Campaign>> remoteCall = sessionState.api.fetchAchievements(str, membership, category, status);
            // The remote Single is wrapped first by a ListTransformer holding the repository and
            // this cache key, then by a FunctionHandler, and the observer receives the output of
            // that outer stage.
            ListTransformer cacheWriter = new ListTransformer(sessionState, cacheKey, 1);
            SingleOperator cachedCall = new SingleOperator(remoteCall, cacheWriter, 0);
            FunctionHandler transform = new FunctionHandler(21);
            source = new SingleOperator(cachedCall, transform, 2);
        }
        // subscribeOn moves the subscription upstream onto the io scheduler; the main-thread
        // scheduler is handed to SchedulingObserver for delivery.
        Single scheduled = source.subscribeOn(Schedulers.io());
        // Kind 0 calls listener.onComplete when subscribed; ResultObserver kind 4 sends the list
        // to listener.onItems or the error to listener.onError2.
        ViewStateConsumer onSubscribe = new ViewStateConsumer(this, 0);
        Scheduler uiScheduler = AndroidSchedulers.mainThread();
        ResultObserver observer = new ResultObserver(this, 4);
        try {
            SchedulingObserver callback = new SchedulingObserver(observer, uiScheduler, 1);
            // Follows RxJava's subscribe contract: a NullPointerException passes through, fatal
            // errors are rethrown by throwIfFatal, and any other Throwable becomes a
            // NullPointerException whose cause is the original.
            try {
                scheduled.subscribe(new SubscriberAdapter(callback, onSubscribe));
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
            throw ErrorFactory.wrap(e, "subscribeActual failed", e);
        }
        // Added only after subscribe returns, so a failed subscribe leaves nothing in disposables.
        this.disposables.add(observer);
    }

    public final void loadRewards(String str) {
        VoucherRepository sessionState = this.repository;
        Single source;
        // Only the "default" entry is checked and read, so str does not change which cached
        // catalogues are returned.
        if (sessionState.isCached("default")) {
            source = Single.just((List) sessionState.promotionCache.get("default"));
        } else {
            Single<List<VoucherCatalogue>> remoteCall = sessionState.api.fetchVoucherCatalogues(str);
            VoucherMapper cacheWriter = new VoucherMapper(sessionState, 2);
            SingleOperator cachedCall = new SingleOperator(remoteCall, cacheWriter, 0);
            FunctionHandler transform = new FunctionHandler(22);
            source = new SingleOperator(cachedCall, transform, 2);
        }
        Single scheduled = source.subscribeOn(Schedulers.io());
        // Kind 3 calls adapter.onEmpty when subscribed; ResultObserver kind 1 forwards the list to
        // adapter.onLoaded or the error to adapter.onError.
        ViewStateConsumer onSubscribe = new ViewStateConsumer(this, 3);
        Scheduler uiScheduler = AndroidSchedulers.mainThread();
        ResultObserver observer = new ResultObserver(this, 1);
        try {
            SchedulingObserver callback = new SchedulingObserver(observer, uiScheduler, 1);
            try {
                scheduled.subscribe(new SubscriberAdapter(callback, onSubscribe));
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
            throw ErrorFactory.wrap(e, "subscribeActual failed", e);
        }
        this.disposables.add(observer);
    }

    public final void loadMissionDetail(String str, String str2) {
        VoucherRepository sessionState = this.repository;
        // No cache is consulted, so every call builds a fresh api request for str and str2.
        Single<VoucherCatalogue> remoteCall = sessionState.api.fetchVoucherCatalogue(str, str2);
        VoucherMapper cacheWriter = new VoucherMapper(sessionState, 3);
        SingleOperator cachedCall = new SingleOperator(remoteCall, cacheWriter, 0);
        FunctionHandler transform = new FunctionHandler(22);
        Single scheduled = new SingleOperator(cachedCall, transform, 2).subscribeOn(Schedulers.io());
        // Kind 5 reaches the default branch and calls detailView.showLoading; ResultObserver kind
        // 3 passes the result to showCatalogue or the error to showErrorAlert.
        ViewStateConsumer onSubscribe = new ViewStateConsumer(this, 5);
        Scheduler uiScheduler = AndroidSchedulers.mainThread();
        ResultObserver observer = new ResultObserver(this, 3);
        try {
            SchedulingObserver callback = new SchedulingObserver(observer, uiScheduler, 1);
            try {
                scheduled.subscribe(new SubscriberAdapter(callback, onSubscribe));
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
            throw ErrorFactory.wrap(e, "subscribeActual failed", e);
        }
        this.disposables.add(observer);
    }

    @Override // app.presenter.Presenter
    public final void dispose() {
        // Observers are disposed first, then the view fields are nulled so any callback still
        // arriving finds them empty; loadingView is left as it was.
        this.disposables.dispose();
        this.fragment = null;
        this.listener = null;
        this.adapter = null;
        this.detailView = null;
    }

    /**
     * Loading-view setup: only loadingView is set, and ViewStateConsumer kind 1 is what reads it.
     */
    public CampaignPresenter(LoadingView loadingView, VoucherRepository session) {
        this.disposables = new CompositeDisposable();
        this.loadingView = loadingView;
        this.repository = session;
    }
}
