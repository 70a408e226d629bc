package app.campaign.presenter;

import app.api.model.CampaignDto;
import app.api.model.MissionDto;

import app.auth.AuthResult;

import app.common.CatalogueTransform;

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

import app.shared.DetailTransform;

import app.transform.ListTransform;

import app.vouchers.ListTransformer;
import app.vouchers.MembershipFilter;
import app.vouchers.RewardCategory;
import app.vouchers.Session;
import app.vouchers.SessionState;
import app.vouchers.TaskStatus;
import app.vouchers.VoucherMapper;

import callback.ListCallback;
import callback.LoadCallback;
import callback.LoadingView;
import callback.ValueCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Each constructor sets only its own view targets; the others stay null, and the consumers
 * null-check them before calling.
 */
public final class CampaignPresenter implements Presenter {
    public LoadCallback adapter;
    public final CompositeDisposable disposables;
    public ValueCallback detailView;
    public RewardListingFragment fragment;
    public LoadingView loadingView;
    public ListCallback listener;
    public final Session repository;

    public CampaignPresenter(RewardListingFragment fragment, ListCallback listCallback, LoadCallback loadCallback, Session session) {
        this.disposables = new CompositeDisposable();
        this.fragment = fragment;
        this.listener = listCallback;
        this.adapter = loadCallback;
        this.repository = session;
    }

    public CampaignPresenter(ValueCallback valueCallback, Session session) {
        this.disposables = new CompositeDisposable();
        this.detailView = valueCallback;
        this.repository = session;
    }

    public final void loadCampaignMissions(String str, MembershipFilter membershipFilter, RewardCategory rewardCategory, TaskStatus taskStatus) {
        // Cast assumes the Session is a SessionState, or ClassCastException is thrown.
        SessionState sessionState = (SessionState) this.repository;
        String cacheKey = SessionState.missionCacheKey(membershipFilter, rewardCategory, taskStatus);
        HashMap missionCache = sessionState.missionCache;
        AuthResult source;
        // Serve the cached missions while they are still fresh, otherwise fetch and cache them
        if (missionCache.get(cacheKey) != null && new Date().getTime() - SessionState.lastFetched <= sessionState.cacheDuration) {
            source = AuthResult.of((List) missionCache.get(cacheKey));
        } else {
            String membership;
            // Only NOT_JOINED and JOINED map to a request value; anything else throws before any
            // request is made.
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
            String category = SessionState.categoryParam(rewardCategory);
            String status = SessionState.statusParam(taskStatus);
            AuthResult<List<MissionDto>> remoteCall = sessionState.remote.getCampaignMissions(str, membership, category, status);
            // Order matters: the remote result passes through the cache writer before the
            // transform, so the cache holds the value before transforming.
            ListTransformer cacheWriter = new ListTransformer(sessionState, cacheKey, 1);
            SingleOperator cachedCall = new SingleOperator(remoteCall, cacheWriter, 0);
            ListTransform transform = new ListTransform(21);
            source = new SingleOperator(cachedCall, transform, 2);
        }
        // Work runs on the background scheduler; MaybeCallback delivers to the observer on the UI
        // scheduler.
        AuthResult scheduled = source.subscribeOn(Schedulers.io());
        ViewStateConsumer onSubscribe = new ViewStateConsumer(this, 0);
        Scheduler uiScheduler = AndroidSchedulers.mainThread();
        ResultObserver observer = new ResultObserver(this, 4);
        try {
            SchedulingObserver callback = new SchedulingObserver(observer, uiScheduler, 1);
            try {
                // Subscribe failures: an NPE is rethrown unchanged; anything else is reported,
                // then rethrown as an NPE carrying it as cause.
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
            // Only throwables outside the inner try, such as from building MaybeCallback, reach
            // this wrapper.
            throw ErrorFactory.wrap(e, "subscribeActual failed", e);
        }
        // Added after subscribing so dispose() can cancel in-flight work; if subscribe throws, the
        // observer is never tracked.
        this.disposables.add(observer);
    }

    public final void loadRewards(String str) {
        SessionState sessionState = (SessionState) this.repository;
        AuthResult source;
        // The cache is always read under the fixed key "default", so str matters only when a fetch
        // is needed.
        if (sessionState.isCached("default")) {
            source = AuthResult.of((List) sessionState.catalogueCache.get("default"));
        } else {
            AuthResult<List<CampaignDto>> remoteCall = sessionState.remote.getCampaigns(str);
            VoucherMapper cacheWriter = new VoucherMapper(sessionState, 2);
            SingleOperator cachedCall = new SingleOperator(remoteCall, cacheWriter, 0);
            CatalogueTransform transform = new CatalogueTransform(22);
            source = new SingleOperator(cachedCall, transform, 2);
        }
        AuthResult scheduled = source.subscribeOn(Schedulers.io());
        // Consumer 3 signals onEmpty on subscribe; observer 1 sends items or errors to the same
        // adapter.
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
        SessionState sessionState = (SessionState) this.repository;
        // Detail is never read from cache; every call fetches, and the result still passes through
        // the cache writer.
        AuthResult<CampaignDto> remoteCall = sessionState.remote.getCampaignDetail(str, str2);
        VoucherMapper cacheWriter = new VoucherMapper(sessionState, 3);
        SingleOperator cachedCall = new SingleOperator(remoteCall, cacheWriter, 0);
        DetailTransform transform = new DetailTransform(22);
        AuthResult scheduled = new SingleOperator(cachedCall, transform, 2).subscribeOn(Schedulers.io());
        // Kind 5 hits the consumer's default branch, onDone on detailView; observer 3 sends the
        // Promotion or failure there too.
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
        // Subscriptions are disposed first; nulling the targets then makes any late delivery a
        // no-op.
        this.disposables.dispose();
        this.fragment = null;
        this.listener = null;
        this.adapter = null;
        this.detailView = null;
    }

    public CampaignPresenter(LoadingView loadingView, Session session) {
        this.disposables = new CompositeDisposable();
        this.loadingView = loadingView;
        this.repository = session;
    }
}
