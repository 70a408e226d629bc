/*
 * Serves many screens from one class. Each two-argument constructor stores a repository and a view
 * as Object and fixes kind, and every method casts those fields to the type it expects, so a
 * method only works with its matching pairing. Most methods subscribe the request on the io
 * scheduler, deliver results through the main thread and add the observer to disposables.
 * dispose() cancels everything tracked there and, for every kind except 15, drops the view;
 * callbacks that read view later find null and skip. Only the two-argument constructors create
 * disposables.
 */
package app.dispatch;
import completable.CompletableOperator;
import completable.CompletablePeek;
import completable.ObserveOnObserver;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import maybe.MaybeOperator;
import single.SingleOperator;

import androidx.room.RxRoom;

import io.reactivex.Single;


import observers.SchedulingObserver;


import settings.ConfigRegistry;
import app.auth2.AuthRepository;
import app.auth2.AuthRepository2;
import config.RemoteConfig;
import app.dialog.DialogScreen;
import app.inbox.dao.NotificationDao;
import app.inbox.entity.NotificationEntity;
import app.inbox.model.FeedItem;
import app.libraries.LibraryRegistry;
import app.loyalty.auth.LoginType;
import app.main.CallbackAdapter;
import app.menu.MenuScreen;
import app.messages.db.MessageDao;
import app.messages.db.MessageQueryCallable;
import app.news.MessageMapper;
import app.news.MessageRepository;
import app.news.NewsContentObserver;
import app.news.NewsMessage;
import androidx.room.RoomSQLiteQuery;
import app.news.NewsSource;
import app.messages.api.MessageApi;
import app.messages.api.ApiMessage;
import news.NewsContentFragment;
import app.presenter.Presenter;
import app.receipt.ReceiptConfig;
import app.rewards.VoucherMasterRequest;
import app.rewards2.RewardListingFragment;
import app.sales.ui.ListScreen;
import app.vouchers.CacheClearTask;
import app.vouchers.VoucherRepository;
import app.rewards2.MultiTaskHandler;

import callback.CompletionCallback;

import com.obtevia.loyalty2.auth.repository.service.dto.CountryInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.UserProfile;
import com.obtevia.loyalty2.inbox.repository.database.InboxRoom;

import java.util.Objects;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import listeners.AuthScreen;
import listeners.DataListener;
import listeners.ProfileListener;
import listeners.SplashScreen;
import listeners.StateListener;
import listeners.StatusListener;

import loyalty.auth.ui.CatalogueDialogFragment;
import loyalty.auth.ui.EditProfileChangePasswordFragment;
import loyalty.auth.ui.EditProfileUpdateProfileFragment;
import loyalty.auth.ui.PhoneLookupFragment;
import loyalty.auth.ui.ResendEmailVerificationFragment;
import loyalty.auth.ui.UserCreateAccountFragment;

import loyalty.inbox.ui.InboxListFragment;

import model.SupportMenuItem;

import my.com.pritavik.fragment.OrderFragment;

import adapters.SubscriberAdapter;

import mapping.FunctionHandler;
import app.loyalty.config.TaskDispatcher;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import app.loyalty.auth.ValueWithSuffix;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import loyalty.auth.ui.PhoneLookupClickListener;
import my.com.pritavik.R;

public final class ScreenPresenter implements Presenter {
    /**
     * Fixed by the constructor and read only by dispose(). The screen constructors use 0 to 17, 20
     * and 21, so 18 and 19 arise only through the int constructor, and 21, having no case, takes
     * the default branch.
     */
    public final int kind;
    public CompositeDisposable disposables;
    /**
     * Held as Object and cast per method, e.g. to MenuScreen in loadNews or to PhoneLookupFragment
     * in loadSavedCards. Callbacks read it when they fire, not when the chain is built.
     */
    public Object view;
    /**
     * Cast per method. The auth methods expect a CallbackAdapter whose target is an
     * AuthRepository2, the news methods a MessageRepository, refreshItem a VoucherRepository and
     * topUp a SaleService. A wrong pairing fails with ClassCastException at the cast.
     */
    public Object repository;

    /**
     * Sets only kind; disposables, view and repository stay null until assigned through the public
     * fields.
     */
    public ScreenPresenter(int kind) {
        this.kind = kind;
    }

    /**
     * Needs repository to be an InboxRepository: deletes the message from its InboxRoom. The result
     * is reported to an InboxActionObserver, which is bound to this presenter.
     */
    public void confirmMessage(FeedItem item) {
        inboxrepository.InboxRepository registry = (inboxrepository.InboxRepository) repository;
        // A null item maps to a null entity. A null timestamp stays null; otherwise it becomes
        // epoch milliseconds via getTimeInMillis(). The other fields are copied over in
        // constructor order.
        NotificationEntity entity = item == null ? null
                : new NotificationEntity(item.id, item.title, item.body, item.imageUrl, item.timestamp == null ? null : item.timestamp.getTimeInMillis(), item.isRead, item.userId, item.category);
        // The repository's database field must be an InboxRoom for this cast to hold.
        NotificationDao dao = ((InboxRoom) registry.database).notificationDao();
        inboxdao.NotificationDaoTask task = new inboxdao.NotificationDaoTask(1, dao, entity);
        // fromCallable runs the DAO task on the io scheduler when the chain is subscribed, not
        // while it is built here.
        CompletableSource completable = Completable.fromCallable(task).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        inboxobserver.InboxActionObserver observer = new inboxobserver.InboxActionObserver(this, 0);
        try {
            completable.subscribe(new ObserveOnObserver(observer, mainThread));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // Unlike the Single methods, this path reports the failure to RxJavaPlugins' global
            // error handler before wrapping it; fatal errors were already rethrown by
            // throwIfFatal.
            io.reactivex.plugins.RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
        // Added after subscribe returns, so an exception above leaves the observer untracked.
        disposables.add(observer);
    }

    public void loadActionButtons() {
        // Single.just evaluates its argument now, so RemoteConfig.get and the array cast run on
        // the calling thread; subscribeOn only moves the subscription. The stored value must be a
        // SupportMenuItem array, which Arrays.asList wraps as a fixed-size list.
        Single single = Single.just(Arrays.asList((SupportMenuItem[]) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-actionButtonType", ReceiptConfig.defaultActionButtons)))
                .subscribeOn(Schedulers.io());
        // Runs as the subscription callback and is given this presenter.
        LibraryRegistry onSubscribe = new LibraryRegistry(3, this);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        ResultDispatcher observer = new ResultDispatcher(0, this);
        // Two catch levels. The inner one wraps non-NPE failures of the subscribe call itself; the
        // outer one hands failures from building the observer chain to Exceptions.propagate. In both, a
        // NullPointerException is rethrown as it is.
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

    public void loadAccount(String countryCodes) {
        // The double cast requires the adapter's target to be an AuthRepository2. It is checked
        // here, before any request is built.
        AuthRepository2 authRepository = (AuthRepository2) (AuthRepository) ((CallbackAdapter) repository).target;
        Single single;
        cached: {
            // Reuse the cached profile while it is still fresh.
            if (AuthRepository2.cachedProfile != null) {
                // The age test is inclusive. With a timeout of 60000 ms, a profile cached exactly
                // 60000 ms ago is reused, and one cached 60001 ms ago is fetched again. Both
                // fields are static, so every presenter instance sees the same cache.
                if (new Date().getTime() - AuthRepository2.lastUpdated <= AuthRepository2.SESSION_TIMEOUT_MILLIS) {
                    // Captures the cached profile now, so a later change to the static field does
                    // not affect this Single.
                    single = Single.just(AuthRepository2.cachedProfile);
                    break cached;
                }
            }
            // countryCodes goes straight to getAccount. The response is mapped by
            // AuthResponseMapper and then wrapped with TaskDispatcher(22), as in loadDetails and
            // loadNews.
            Single<UserProfile> request = authRepository.api.getAccount(countryCodes);
            app.auth2.AuthResponseMapper handler = new app.auth2.AuthResponseMapper(authRepository, 3);
            SingleOperator mapped = new SingleOperator(request, handler, 0);
            TaskDispatcher fallback = new TaskDispatcher(22);
            single = new SingleOperator(mapped, fallback, 2);
        }
        // Applied after the labeled block so that the cached source and the network source are
        // both subscribed on the io scheduler.
        Single scheduled = single.subscribeOn(Schedulers.io());
        // A separate CallbackAdapter, given this presenter, serves as the subscription callback;
        // it is not the repository adapter.
        CallbackAdapter onSubscribe = new CallbackAdapter(20, this);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        ResultDispatcher observer = new ResultDispatcher(10, this);
        try {
            SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);
            try {
                scheduled.subscribe(new SubscriberAdapter(observeOn, onSubscribe));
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

    public void loadMessage(String messageId) {
        MessageRepository messageRepository = (MessageRepository) repository;
        MessageDao messageDao = messageRepository.dao;
        // The query takes one bind argument. Room binds are 1-based, hence index 1 below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE _mid=? ", 1);
        if (messageId == null) {
            // In SQL, _mid = NULL is never true, so a null messageId finds no row.
            query.bindNull(1);
        } else {
            query.bindString(1, messageId);
        }
        MessageQueryCallable callable = new MessageQueryCallable(messageDao, query, 2);
        // If the callable returns null, fromCallable completes without a value, and the observer
        // then gets only onComplete.
        Maybe maybe = Maybe.fromCallable(callable);
        MessageMapper mapper = new MessageMapper(messageRepository, 4);
        Maybe mapped = new MaybeOperator(maybe, mapper, 0).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        NewsContentObserver observer = new NewsContentObserver(this);
        try {
            // There is only one catch level here. The observer wrapper is built inside the try,
            // and any failure other than a NullPointerException goes to Exceptions.propagate.
            mapped.subscribe(new SchedulingObserver(observer, mainThread, 0));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        disposables.add(observer);
    }

    /**
     * Needs a NewsRepository that is a MessageRepository. Shows the page after page in group
     * groupId: a list card is page 1 of its group and its content the next page.
     */
    public void loadGroupMessage(long groupId, long page) {
        MessageRepository messageRepository = (MessageRepository) repository;
        NewsContentObserver observer = new NewsContentObserver(this);
        // For page 3 this asks findMessage for page 4.
        messageRepository.findMessage(groupId, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // subscribe(observer) returns nothing, so the observer itself is tracked as the
        // disposable.
        disposables.add(observer);
    }

    /**
     * Needs a NewsRepository that is a MessageRepository and a MenuScreen view: reads the cached
     * message messageId and hands it to the screen to open.
     */
    public void selectMessage(String messageId) {
        MessageRepository messageRepository = (MessageRepository) repository;
        // Same lookup as loadMessage; a null id again matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE _mid=? ", 1);
        if (messageId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, messageId);
        }
        Maybe<NewsMessage> selected = Maybe.fromCallable(new MessageQueryCallable(messageRepository.dao, query, 2))
                .map(new MessageMapper(messageRepository, 3));
        // The lambda subscribe returns the Disposable added here. An empty Maybe calls neither
        // lambda, so an unknown id leaves the screen untouched. Both lambdas read view when they
        // run.
        disposables.add(selected.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    MenuScreen screen = (MenuScreen) view;
                    if (screen != null) {
                        screen.onNewsLoaded(message);
                    }
                }, error -> {
                    MenuScreen screen = (MenuScreen) view;
                    if (screen != null) {
                        screen.showError(error);
                    }
                }));
    }

    @Override
    public final void dispose() {
        // Every branch disposes the tracked chains. They differ only in step order, in whether
        // view is cleared, and in kind 19's log line. After this, CompositeDisposable disposes
        // anything added later at once, so later loads never deliver.
        switch (kind) {
            case 0:
                disposables.dispose();
                view = null;
                return;
            case 1:
                disposables.dispose();
                view = null;
                return;
            case 2:
                disposables.dispose();
                view = null;
                return;
            case 3:
                view = null;
                disposables.dispose();
                return;
            case 4:
                view = null;
                disposables.dispose();
                return;
            case 5:
                disposables.dispose();
                view = null;
                return;
            case 6:
                disposables.dispose();
                view = null;
                return;
            case 7:
                disposables.dispose();
                view = null;
                return;
            case 8:
                disposables.dispose();
                view = null;
                return;
            case 9:
                disposables.dispose();
                view = null;
                return;
            case 10:
                disposables.dispose();
                view = null;
                return;
            case 11:
                disposables.dispose();
                view = null;
                return;
            case 12:
                disposables.dispose();
                view = null;
                return;
            case 13:
                disposables.dispose();
                view = null;
                return;
            case 14:
                disposables.dispose();
                view = null;
                return;
            // Kind 15, the CatalogueDialogFragment pairing, keeps its view reference.
            case 15:
                disposables.dispose();
                return;
            case 16:
                disposables.dispose();
                view = null;
                return;
            case 17:
                disposables.dispose();
                view = null;
                return;
            case 18:
                disposables.dispose();
                view = null;
                return;
            case 19:
                disposables.dispose();
                view = null;
                // Kind 19 also writes a disposal log line through RemoteConfig.log.
                RemoteConfig.log("XilnexClientBindingVerificationPresenterImpl", "Disposed");
                return;
            case 20:
                disposables.dispose();
                view = null;
                return;
            // Reached by kind 21 and by any other value outside 0 to 20.
            default:
                disposables.dispose();
                view = null;
                return;
        }
    }

    public void loadAuthMethods() {
        // As in loadActionButtons, the config read and the LoginType[] cast happen on the calling
        // thread; only the subscription moves to io.
        Single single = Single.just(Arrays.asList((LoginType[]) RemoteConfig.get(":loyalty:auth:authMethods", ConfigRegistry.defaultAuthMethods))).subscribeOn(Schedulers.io());
        CallbackAdapter onSubscribe = new CallbackAdapter(14, this);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        ResultDispatcher observer = new ResultDispatcher(7, this);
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

    /**
     * Needs a CallbackAdapter whose target is an AuthRepository2. This method requests the country
     * list for a PhoneLookupFragment view and offers it in the country field.
     */
    public void loadSavedCards() {
        AuthRepository2 authRepository = (AuthRepository2) (AuthRepository) ((CallbackAdapter) repository).target;
        // The observer and the click listener below treat the mapped result as a List of
        // ValueWithSuffix, so AuthResponseMapper's output must have that shape.
        Single<List<CountryInfo>> request = authRepository.api.getCountryPhones();
        app.auth2.AuthResponseMapper handler = new app.auth2.AuthResponseMapper(authRepository, 4);
        SingleOperator mapped = new SingleOperator(request, handler, 1);
        FunctionHandler fallback = new FunctionHandler(21);
        Single single = new SingleOperator(mapped, fallback, 2).subscribeOn(Schedulers.io());
        io.reactivex.functions.Consumer onSubscribe = disposable -> {
            // The form waits behind the progress bar until the country list is in.
            PhoneLookupFragment fragment = (PhoneLookupFragment) view;
            if (fragment != null) {
                // Each widget is null-checked on its own, so a missing one is skipped without
                // stopping the others.
                if (fragment.alertView != null) {
                    fragment.alertView.hide();
                }
                if (fragment.scrollView != null) {
                    fragment.scrollView.setVisibility(View.GONE);
                }
                if (fragment.progressBar != null) {
                    fragment.progressBar.show();
                }
            }
        };
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Reads view in each callback, so a result arriving after dispose() finds null and returns
        // early.
        DisposableSingleObserver<List<ValueWithSuffix>> observer = new DisposableSingleObserver<List<ValueWithSuffix>>() {
            @Override
            public void onSuccess(List<ValueWithSuffix> countries) {
                PhoneLookupFragment fragment = (PhoneLookupFragment) view;
                if (fragment == null) {
                    return;
                }
                if (fragment.progressBar != null) {
                    fragment.progressBar.hide();
                }
                if (fragment.scrollView != null) {
                    fragment.scrollView.setVisibility(View.VISIBLE);
                }
                // The countries are offered in the country field; picking one makes it the
                // selected country, whose dial code prefixes the phone number.
                AutoCompleteTextView field = fragment.countryLayout == null ? null
                        : (AutoCompleteTextView) fragment.countryLayout.getEditText();
                // Without a country layout or its edit text, the list is not offered, but the form
                // is still shown.
                if (field != null) {
                    // ArrayAdapter displays each ValueWithSuffix by its toString().
                    field.setAdapter(new ArrayAdapter<>(fragment.requireContext(), android.R.layout.simple_list_item_1, countries));
                    // The item is read through parent.getItemAtPosition, so the position refers to
                    // the list as currently filtered by typing, not the original order.
                    field.setOnItemClickListener((parent, item, position, id) ->
                            fragment.showCountry(field, (ValueWithSuffix) parent.getItemAtPosition(position)));
                }
            }

            @Override
            public void onError(Throwable error) {
                PhoneLookupFragment fragment = (PhoneLookupFragment) view;
                if (fragment == null) {
                    return;
                }
                if (fragment.progressBar != null) {
                    fragment.progressBar.hide();
                }
                if (fragment.scrollView != null) {
                    // On failure the form stays hidden and only the alert with the retry button
                    // appears.
                    fragment.scrollView.setVisibility(View.GONE);
                }
                // Retry (action 1) loads the list again.
                if (fragment.alertView != null) {
                    fragment.alertView.showWithPositive(error.getMessage(), fragment.getString(R.string.button_retry),
                            new PhoneLookupClickListener(fragment, 1));
                }
            }
        };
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

    public void loadDetails(String str) {
        AuthRepository2 authRepository = (AuthRepository2) (AuthRepository) ((CallbackAdapter) repository).target;
        // str is the token sent to validateToken. The response goes through AuthResponseMapper and
        // the TaskDispatcher fallback before ResultDispatcher kind 6 receives it, and
        // CallbackAdapter kind 13 is the subscription callback.
        Single<TokenInfo> request = authRepository.api.validateToken(str);
        app.auth2.AuthResponseMapper handler = new app.auth2.AuthResponseMapper(authRepository, 2);
        SingleOperator mapped = new SingleOperator(request, handler, 0);
        TaskDispatcher fallback = new TaskDispatcher(22);
        Single single = new SingleOperator(mapped, fallback, 2).subscribeOn(Schedulers.io());
        CallbackAdapter onSubscribe = new CallbackAdapter(13, this);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        ResultDispatcher observer = new ResultDispatcher(6, this);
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

    /**
     * Needs repository to be a VoucherRepository. j10 goes into the VoucherMasterRequest and
     * str is the token of purchaseVoucher. CacheClearTask is attached to the same
     * completable. Errors use the same NullPointerException wrapping as confirmMessage.
     */
    public void refreshItem(String str, long j10) {
        VoucherRepository voucherRepository = (VoucherRepository) repository;
        VoucherMasterRequest request = new VoucherMasterRequest(j10);
        Completable completable = voucherRepository.api.purchaseVoucher(str, request);
        CacheClearTask clearCache = new CacheClearTask(voucherRepository, 0);
        io.reactivex.functions.Consumer emptyConsumer = Functions.emptyConsumer();
        // This first peek sits upstream of subscribeOn together with the request, with an empty
        // consumer in its first slot.
        CompletablePeek peeked = new CompletablePeek(completable, emptyConsumer, clearCache);
        FunctionHandler errorMapper = new FunctionHandler(21);
        // Errors are passed through FunctionHandler(21), the same handler loadSavedCards wraps its
        // request with.
        Completable mapped = new CompletableOperator(peeked, errorMapper, 1).subscribeOn(Schedulers.io());
        MultiTaskHandler onSubscribe = new MultiTaskHandler(11, this);
        Action emptyAction = Functions.EMPTY_ACTION;
        // This second peek is applied after subscribeOn, so MultiTaskHandler sits downstream of
        // the io switch, unlike CacheClearTask.
        CompletableSource withSubscribe = new CompletablePeek(mapped, onSubscribe, emptyAction);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // A purchase ends in the CompletionCallback view: onCancel shows the redeemed dialog,
        // onFailed the error dialog.
        DisposableCompletableObserver observer = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                CompletionCallback callback = (CompletionCallback) view;
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(Throwable error) {
                CompletionCallback callback = (CompletionCallback) view;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        };
        try {
            withSubscribe.subscribe(new ObserveOnObserver(observer, mainThread));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            io.reactivex.plugins.RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
        disposables.add(observer);
    }

    public void loadNews() {
        MessageRepository messageRepository = (MessageRepository) repository;
        Single single;
        // Fetch from the network when nothing was loaded yet or the cache is stale, else read stored messages.
        if (messageRepository.lastUpdated == 0L || new Date().getTime() - messageRepository.lastUpdated > messageRepository.cacheThreshold) {
            NewsSource popupSource = NewsSource.POPUP_SOURCE;
            MessageApi api = messageRepository.api;
            NewsSource source = messageRepository.source;
            Single<List<ApiMessage>> request;
            // Sources are matched by reference, one API call each; NEWS_TAG also needs the
            // repository's tag.
            if (source == popupSource) {
                request = api.getPopupNews();
            } else if (source == NewsSource.PRIMARY_SOURCE) {
                request = api.getPrimaryNews();
            } else if (source == NewsSource.SECONDARY_SOURCE) {
                request = api.getSecondaryNews();
            } else if (source == NewsSource.TERTIARY_SOURCE) {
                request = api.getTertiaryNews();
            } else {
                if (source != NewsSource.NEWS_TAG) {
                    // Thrown synchronously from loadNews, before anything is subscribed or added
                    // to disposables.
                    throw new IllegalArgumentException("Failed to determine News Type");
                }
                String tag = messageRepository.tag;
                // A null tag throws NullPointerException here, also before any subscription.
                Objects.requireNonNull(tag);
                request = api.getNewsByTag(tag);
            }
            MessageMapper messageMapper = new MessageMapper(messageRepository, 1);
            SingleOperator mapped = new SingleOperator(request, messageMapper, 0);
            TaskDispatcher fallback = new TaskDispatcher(22);
            single = new SingleOperator(mapped, fallback, 2);
        } else {
            MessageDao messageDao = messageRepository.dao;
            // No bind arguments; this reads stored rows whose gis column equals 1.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE gis = 1", 0);
            MessageQueryCallable callable = new MessageQueryCallable(messageDao, query, 0);
            // RxRoom wraps the DAO query as a Single. It is then mapped like the network result,
            // but with its own MessageMapper and without the TaskDispatcher fallback.
            Single roomCallable = RxRoom.createSingle(callable);
            Single fromCallable = roomCallable;
            MessageMapper messageMapper = new MessageMapper(messageRepository, 0);
            single = new SingleOperator(fromCallable, messageMapper, 0);
        }
        Single scheduled = single.subscribeOn(Schedulers.io());
        // Shows loading on the MenuScreen when the chain is subscribed; view is read at that
        // moment.
        io.reactivex.functions.Consumer onSubscribe = disposable -> { if (view != null) ((MenuScreen) view).showLoading(); };
        Scheduler mainThread = AndroidSchedulers.mainThread();
        ResultDispatcher observer = new ResultDispatcher(4, this);
        try {
            SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);
            try {
                scheduled.subscribe(new SubscriberAdapter(observeOn, onSubscribe));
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

    /**
     * Each screen constructor fixes kind for its pairing and creates a fresh CompositeDisposable,
     * so instances never share tracked chains.
     */
    public ScreenPresenter(CallbackAdapter repository, EditProfileChangePasswordFragment view) {
        kind = 7;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    /**
     * The pairing refreshItem expects: its callbacks cast view to CompletionCallback.
     */
    public ScreenPresenter(VoucherRepository repository, CompletionCallback view) {
        kind = 20;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, CatalogueDialogFragment view) {
        kind = 15;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, ProfileListener view) {
        kind = 13;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    /**
     * The view comes first in this constructor and in the MenuScreen one. The message methods cast
     * repository to MessageRepository, so the app.news.UserProfile given here must be one.
     */
    public ScreenPresenter(NewsContentFragment view, app.news.UserProfile repository) {
        kind = 3;
        disposables = new CompositeDisposable();
        this.view = view;
        this.repository = repository;
    }

    /**
     * Kind 21 has no case of its own in dispose(); the default branch disposes and clears view in
     * the same way.
     */
    public ScreenPresenter(VoucherRepository repository, RewardListingFragment view) {
        kind = 21;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, EditProfileUpdateProfileFragment view) {
        kind = 8;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, ResendEmailVerificationFragment view) {
        kind = 10;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    /**
     * The pairing confirmMessage expects.
     */
    public ScreenPresenter(inboxrepository.InboxRepository repository, InboxListFragment view) {
        kind = 1;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, SplashScreen view) {
        kind = 5;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, StatusListener view) {
        kind = 17;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    /**
     * loadNews and selectMessage cast view to MenuScreen, so they belong to this pairing.
     */
    public ScreenPresenter(MenuScreen view, app.news.UserProfile repository) {
        kind = 4;
        disposables = new CompositeDisposable();
        this.view = view;
        this.repository = repository;
    }

    public ScreenPresenter(CallbackAdapter repository, AuthScreen view) {
        kind = 6;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, OrderFragment view) {
        kind = 16;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, UserCreateAccountFragment view) {
        kind = 12;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, DataListener view) {
        kind = 11;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    /**
     * The pairing topUp expects.
     */
    public ScreenPresenter(DialogScreen view, app.sale.SaleService repository) {
        kind = 2;
        disposables = new CompositeDisposable();
        this.view = view;
        this.repository = repository;
    }

    public ScreenPresenter(CallbackAdapter repository, ListScreen view) {
        kind = 0;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    /**
     * loadSavedCards casts view to PhoneLookupFragment and so needs this pairing.
     */
    public ScreenPresenter(CallbackAdapter repository, PhoneLookupFragment view) {
        kind = 9;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    public ScreenPresenter(CallbackAdapter repository, StateListener view) {
        kind = 14;
        disposables = new CompositeDisposable();
        this.repository = repository;
        this.view = view;
    }

    /**
     * Needs repository to be a SaleService: starts a credit top-up of amount through its payment
     * collection and reports the payment to the DialogScreen (ResultDispatcher kind 1).
     */
    public void topUp(String token, double amount, String firstName, String lastName, String phone) {
        // Created before the chain so that the same instance is both subscribed and tracked.
        ResultDispatcher observer = new ResultDispatcher(1, this);
        ((app.sale.SaleService) repository).topUp(token, amount, firstName, lastName, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Needs a CallbackAdapter whose target is an AuthRepository2: asks for a session key of the
     * online-ordering scope for token and hands it to the OrderFragment (ResultDispatcher kind 11).
     */
    public void loadSessionKey(String token) {
        AuthRepository2 authRepository = (AuthRepository2) (AuthRepository) ((CallbackAdapter) repository).target;
        // map turns a null session key into an empty string, so a response without a key yields
        // UserId(""). Any error from the request or the mapping is replaced by the one the
        // Retrofit client's error parser builds from it. subscribeWith returns the
        // ResultDispatcher it was given, which is then tracked.
        ResultDispatcher observer = authRepository.api
                .fetchSessionKey(token, new com.obtevia.loyalty2.auth.repository.service.dto.TokenScopeRequest("onlineOrder"))
                .map(response -> new app.loyalty.auth.UserId(response.getSessionKey() == null ? "" : response.getSessionKey()))
                .onErrorResumeNext(error -> Single.error(com.obtevia.loyalty2.module.service.retrofit.RetrofitClient.errorParser.parseThrowable(error)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultDispatcher(11, this));
        disposables.add(observer);
    }
}
