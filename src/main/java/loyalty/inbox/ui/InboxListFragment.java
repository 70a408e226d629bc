/*
 * Lists inbox messages for the current user, optionally limited to one category taken from the
 * fragment arguments. onAttach opens the shared InboxRoom database and builds a ScreenPresenter
 * over an InboxRepository. onViewCreated wires the views and adapter, then subscribes to a Room
 * query that runs on the io scheduler, is mapped by MessageMapper and is delivered on the main
 * thread to PresenterCallback objects. showMessages and showError switch between the progress bar,
 * alert view and list, and showMessages fills the adapter either flat or in date groups.
 * onDestroyView drops the navigator and disposes the presenter.
 */
package loyalty.inbox.ui;

import inbox.MessageGroupAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.room.RoomDatabase;
import androidx.room.Room;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import app.inbox.dao.NotificationDao;
import dao.MessageQueryCallable;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ScreenPresenter;
import inboxrepository.InboxRepository;
import base.BaseFragment;
import app.store.listing.ClickDispatcher;

import callback.PresenterCallback;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.common.session.UserSession;
import com.obtevia.loyalty2.inbox.repository.database.InboxRoom;

import inbox.InboxNavigator;

import app.inbox.model.FeedItem;
import model.GroupingMode;


import io.reactivex.android.schedulers.AndroidSchedulers;

import mapper.MessageMapper;


import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import config.RemoteConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class InboxListFragment extends BaseFragment {

    private static final String ARG_INBOX_CATEGORY = "ARG_INBOX_CATEGORY";

    public ScreenPresenter presenter;

    public RecyclerView recyclerView;

    public ContentLoadingProgressBar progressBar;

    public AlertView alertView;

    public InboxNavigator listener;

    public String category;

    public MessageGroupAdapter adapter;

    public FeedItem selectedMessage;

    /**
     * onAttach runs before onViewCreated, so category, the database and presenter are all set
     * before the query is built there.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        final Bundle args = getArguments();

        if (args != null) {
            // Without arguments category stays null, which selects the all-categories query in
            // onViewCreated.
            this.category = args.getString(ARG_INBOX_CATEGORY);
        }

        final InboxRoom room;
        // Locking on the class means two fragments attaching at the same time through this code
        // cannot both build a database; later callers reuse InboxRoom.instance.
        synchronized (InboxRoom.class) {
            if (InboxRoom.instance == null) {
                // The application context keeps the shared database from holding on to the
                // activity.
                final RoomDatabase.Builder<InboxRoom> builder = Room.databaseBuilder(context.getApplicationContext(), InboxRoom.class, "NOTIFICATION_DB_NAME");
                // With destructive fallback, Room drops and recreates the tables when no migration
                // covers a schema change, so stored messages are lost.
                builder.fallbackToDestructiveMigration();
                InboxRoom.instance = (InboxRoom) builder.build();
            }
            room = InboxRoom.instance;
        }

        // The presenter is given this fragment, and onViewCreated later reads it back through
        // presenter.view.
        this.presenter = new ScreenPresenter(new InboxRepository(room), this);

        // listener stays null when the host does not implement InboxNavigator.
        if (context instanceof InboxNavigator) {
            this.listener = (InboxNavigator) context;
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inbox_list, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        this.alertView = (AlertView) view.findViewById(R.id.inbox_alertview);
        this.progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.inbox_progressbar);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.inbox_recyclerview);

        // DETERMINE THE CLICK LISTENERS - ONE IS ALWAYS SET
        final InboxClickListener actionClick = new InboxClickListener(this);

        final InboxClickListener notificationClick;
        final Boolean clickEnabled = (Boolean) RemoteConfig.get(":loyalty:inbox:inboxMessageEnableClick", false);

        // When the flag is false, MessageGroupAdapter receives null as its first listener.
        if (clickEnabled) {
            notificationClick = new InboxClickListener(this) ;
        } else {
            notificationClick = null;
        }

         this.adapter = new MessageGroupAdapter(notificationClick,actionClick);

        // The list is only set up if the layout contains the view, because findViewById returns
        // null when it does not.
        if (this.recyclerView != null) {
            requireContext();
            this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(adapter);
        }

        // sessionStore comes from BaseFragment. With no session, userId is null, which changes
        // which rows the query matches below.
        final UserSession session = this.sessionStore.currentSession;
        final String userId;
        if (session != null) {
            userId = session.getUserId();
        } else {
            userId = null;
        }

        // A non-empty category adds a LIKE filter; a null or empty one lists every category.
        if ((this.category != null) && (!this.category.isEmpty())) {
            final ScreenPresenter presenter = this.presenter;
            final String category = this.category;

            // show the progress bar while the query runs
            final InboxListFragment screen = (InboxListFragment) presenter.view;
            if (screen != null) {
                if (screen.progressBar != null) {
                    screen.progressBar.setVisibility(View.VISIBLE);
                }
                if (screen.alertView != null) {
                    screen.alertView.setVisibility(View.INVISIBLE);
                }
                if (screen.recyclerView != null) {
                    screen.recyclerView.setVisibility(View.INVISIBLE);
                }
            }

            final InboxRepository repository = (InboxRepository) presenter.repository;
            final NotificationDao dao = ((InboxRoom) repository.database).notificationDao();
            // LIKE with a bound category matches the whole value unless the value contains % or _.
            // SQLite's LIKE also ignores ASCII case, so Offers matches offers.
            final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_message WHERE notification_category LIKE ? AND (notification_userId = ? OR notification_userId IS NULL ) ORDER BY notification_timestamp DESC",
                    2);
            if (category == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, category);
            }
            // Binding null makes notification_userId = ? never true in SQL. So without a session
            // only rows with a NULL user id come back; with a user id, that user's rows plus the
            // NULL ones are returned.
            if (userId == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, userId);
            }
            final String[] tables = {"notification_message"};
            // This branch passes 1 to MessageQueryCallable and MessageMapper and 2 and 3 to the
            // callbacks. The branch below passes 0, 0, 0 and 1, so keep each branch's numbers
            // paired when editing.
            final MessageQueryCallable callable = new MessageQueryCallable(dao, query, 1);
            // Room's flowable runs the callable on subscribe and again each time
            // notification_message is invalidated, so new or changed rows reach the screen with no
            // further call.
            final Flowable source = RxRoom.createFlowable(dao.database, tables, callable);
            final MessageMapper mapper = new MessageMapper(repository, 1);
            final Flowable mapped = source.map(mapper);
            final Scheduler scheduler = Schedulers.io();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // Querying and mapping run on the io scheduler and results arrive on the main thread,
            // where views may be changed.
            final Flowable flowable = mapped.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
            final PresenterCallback onNext = new PresenterCallback(presenter, 2);
            final PresenterCallback onError = new PresenterCallback(presenter, 3);
            // RequestMax requests an unbounded number of items, so every table change is passed
            // on.
            final FlowableInternalHelper.RequestMax onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE;
            ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
            // LambdaSubscriber takes the next, error, complete and subscribe handlers in that
            // order; completion does nothing here.
            final LambdaSubscriber subscriber = new LambdaSubscriber(onNext, onError, Functions.EMPTY_ACTION, onSubscribe);
            flowable.subscribe(subscriber);
            // Room's flowable does not complete on its own, so the subscriber is kept in
            // presenter.disposables, and onDestroyView calls presenter.dispose.
            presenter.disposables.add(subscriber);
        } else {
            // This is the same pipeline without the category filter, with a single bound
            // parameter.
            final ScreenPresenter presenter = this.presenter;

            // show the progress bar while the query runs
            final InboxListFragment screen = (InboxListFragment) presenter.view;
            if (screen != null) {
                if (screen.progressBar != null) {
                    screen.progressBar.setVisibility(View.VISIBLE);
                }
                if (screen.alertView != null) {
                    screen.alertView.setVisibility(View.INVISIBLE);
                }
                if (screen.recyclerView != null) {
                    screen.recyclerView.setVisibility(View.INVISIBLE);
                }
            }

            final InboxRepository repository = (InboxRepository) presenter.repository;
            final NotificationDao dao = ((InboxRoom) repository.database).notificationDao();
            final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_message WHERE (notification_userId = ? OR notification_userId IS NULL ) ORDER BY notification_timestamp DESC",
                    1);
            // A null userId leaves only the rows whose user id is NULL.
            if (userId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, userId);
            }
            final String[] tables = {"notification_message"};
            final MessageQueryCallable callable = new MessageQueryCallable(dao, query, 0);
            final Flowable source = RxRoom.createFlowable(dao.database, tables, callable);
            final MessageMapper mapper = new MessageMapper(repository, 0);
            final Flowable mapped = source.map(mapper);
            final Scheduler scheduler = Schedulers.io();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            final Flowable flowable = mapped.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
            final PresenterCallback onNext = new PresenterCallback(presenter, 0);
            final PresenterCallback onError = new PresenterCallback(presenter, 1);
            final FlowableInternalHelper.RequestMax onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE;
            ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
            final LambdaSubscriber subscriber = new LambdaSubscriber(onNext, onError, Functions.EMPTY_ACTION, onSubscribe);
            flowable.subscribe(subscriber);
            presenter.disposables.add(subscriber);
        }
    }

    /**
     * Replaces the spinner and list with the alert view. The alert shows the throwable's message,
     * a string from a numeric resource id, the OK label and ClickDispatcher(1, this) as its
     * action.
     */
    public final void showError(Throwable throwable) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.INVISIBLE);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.INVISIBLE);
        }

        if (this.alertView != null) {
            this.alertView.setVisibility(View.VISIBLE);
        }

        if (this.alertView != null) {
            this.alertView.show(throwable.getMessage(), getString(2132017315), new ClickDispatcher(1, this), getString(R.string.wb_ok_label), null);
        }
    }

    /**
     * Always hides the progress bar first. An empty list shows the empty-inbox text in the alert
     * view and returns before touching the adapter, so the adapter keeps its previous data.
     */
    public final void showMessages(List<FeedItem> messages) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.INVISIBLE);
        }

        if (messages.isEmpty()) {

            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.INVISIBLE);
            }

            if (this.alertView != null) {
                this.alertView.setVisibility(View.VISIBLE);
            }

            if (this.alertView != null) {
                this.alertView.showDescription(getString(R.string.wb_inbox_notification_empty));
            }

            return;
        } else {
            if (this.alertView != null) {
                this.alertView.setVisibility(View.INVISIBLE);
            }

            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Display the messages, grouped by the adapter's grouping mode
        final MessageGroupAdapter adapter = this.adapter;
        // WITHOUT_GROUPING replaces ungroupedItems in place; the grouped modes replace groupTitles
        // and groupedItems and leave ungroupedItems unchanged.
        final GroupingMode groupingMode = adapter.groupingMode;
        if (groupingMode.equals(GroupingMode.WITHOUT_GROUPING)) {
            final ArrayList items = adapter.ungroupedItems;
            items.clear();
            items.addAll(messages);
        } else {
            // LinkedHashMap keeps keys in first-seen order. Because the query sorts by timestamp
            // descending, groups come out newest first, and messages inside a group keep that
            // order.
            final LinkedHashMap<String, List<FeedItem>> groups = new LinkedHashMap<>();
            for (final FeedItem message : messages) {
                if (message.timestamp.getTime() == null) {
                    continue;
                }
                final Calendar timestamp = message.timestamp;
                final String key;
                // Messages whose formatted keys are equal share one group. Any mode other than
                // BY_MONTH and BY_DATE skips every message and leaves no groups.
                if (groupingMode == GroupingMode.BY_MONTH) {
                    key = MessageGroupAdapter.monthYearFormat.format(timestamp.getTime());
                } else {
                    if (groupingMode != GroupingMode.BY_DATE) {
                        continue;
                    }
                    key = MessageGroupAdapter.isoDateFormat.format(timestamp.getTime());
                }
                if (groups.containsKey(key)) {
                    groups.get(key).add(message);
                    continue;
                }
                final List<FeedItem> group = new ArrayList<>();
                group.add(message);
                groups.put(key, group);
            }
            // Titles and lists come from the same map, so title i labels list i.
            final ArrayList titles = adapter.groupTitles;
            titles.clear();
            titles.addAll(groups.keySet());
            final ArrayList groupLists = adapter.groupedItems;
            groupLists.clear();
            groupLists.addAll(groups.values());
        }
        // The lists were changed in place, so the RecyclerView must rebind every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing listener drops the reference to the host, which was the InboxNavigator context.
        this.listener = null;
        if (this.presenter != null) {
            // presenter is null only if onAttach never ran.
            this.presenter.dispose();
        }
    }
}
