/*
 * Shows a loyalty card's transaction history, and optionally its expiring credits, in a list that
 * can be grouped by day or month. onCreateView binds the views, builds a ChallengePresenter over
 * the membership repository, reads the card number argument and starts the loads; onSessionChanged
 * repeats the same loads. Each load builds an RxJava Single from the membership API with the
 * current session token, runs it on the io scheduler, reports to a PresenterObserver on the main
 * thread and registers that observer in the presenter's disposables. showTransactions and
 * showError switch the screen between the progress bar, the list and the alert view.
 */
package app.loyalty.history;

import base.BaseFragment;

import io.reactivex.Single;

import handling.ResponseHandler;
import handling.ResponseHandler;
import mapping.MappingFunction;

import presenter.ChallengePresenter;
import presenter.PresenterAction;
import presenter.PresenterObserver;

import observers.SchedulingObserver;
import single.SingleOperator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.schedulers.Schedulers;

import adapters.SubscriberAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevia.design.widget.alert.AlertView;

import com.obtevia.loyalty2.common.session.SessionManager2;
import com.obtevia.loyalty2.common.session.UserSession;

import loyalty.adapter.LoyaltyAdapter;

import api.ExpiringCreditsResponse;
import model.TransactionResponse;

import config.RemoteConfig;

import app.loyalty.LoyaltyCard;
import app.loyalty.LoyaltyCardListMapper;
import app.loyalty.LoyaltyCardMapper;
import app.loyalty.GroupingMode;
import app.loyalty.MembershipHolder;
import app.loyalty.MembershipRepository;

import errors.SessionExpiredException;

import java.util.Objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

public class CardHistoryFragment extends BaseFragment {
    public AlertView alertView;
    /**
     * Set from the ARG_MEMBERSHIP_CARD_NUMBER argument. When it is null or empty, loadTransactions
     * requests the transactions of all cards instead of one.
     */
    public String cardNumber;
    public ContentLoadingProgressBar loadingBar;
    public RecyclerView transactionList;
    /**
     * Created in onCreateView. The load methods read its repository and disposables, so they need
     * it set first.
     */
    public ChallengePresenter presenter;
    /**
     * Built once in the constructor, so it outlives view recreation. showTransactions refills its
     * lists before each notify.
     */
    public final LoyaltyAdapter adapter;
    public ContentLoadingProgressBar pageProgress;
    public TextView subtitleText;
    public TextView titleText;

    public CardHistoryFragment() {
        this.adapter = new LoyaltyAdapter(0);
    }

    /**
     * Requests the user's expiring credits and passes the result to the presenter's observer. The
     * request runs on an io thread, and the result is delivered on the main thread.
     */
    public final void loadExpiringCredits() {
        ChallengePresenter challengePresenter = this.presenter;
        UserSession session = SessionManager2.getInstance().currentSession;
        // With no current session, this throws NullPointerException before any request is made.
        Objects.requireNonNull(session);
        String token = session.getToken();
        // Relies on the presenter having been built with a MembershipRepository, as onCreateView
        // does; any other repository type fails this cast.
        MembershipRepository membershipRepository = (MembershipRepository) challengePresenter.repository;
        Single<ExpiringCreditsResponse> expiringCredits = membershipRepository.membershipApi.getExpiringCredits(token);
        MappingFunction mappingFunction = new MappingFunction(17);
        SingleOperator mapped = new SingleOperator(expiringCredits, mappingFunction, 0);
        ResponseHandler responseHandler = new ResponseHandler(17);
        // The raw response first goes through the mapping step, then through the response handler;
        // subscribeOn then moves the whole chain onto the io scheduler.
        Single single = new SingleOperator(mapped, responseHandler, 2).subscribeOn(Schedulers.io());
        PresenterAction action = new PresenterAction(challengePresenter, 2);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        PresenterObserver observer = new PresenterObserver(challengePresenter, 1);
        try {
            SchedulingObserver schedulingObserver = new SchedulingObserver(observer, mainThread, 1);
            try {
                // A NullPointerException passes through unchanged. Any other throwable is first
                // checked by throwIfFatal, which rethrows fatal errors, and is otherwise wrapped
                // in a NullPointerException that keeps the original as its cause.
                single.subscribe(new SubscriberAdapter(schedulingObserver, action));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException failure = new NullPointerException("subscribeActual failed");
                failure.initCause(e);
                throw failure;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // propagate rethrows unchecked throwables as they are and wraps checked ones in a
            // RuntimeException.
            throw Exceptions.propagate(e);
        }
        // Registering the observer ties this request to the presenter, so it is disposed along
        // with the presenter's other subscriptions.
        challengePresenter.disposables.add(observer);
    }

    /**
     * Sends one of two requests, chosen by cardNumber. Each branch has its own mapper, presenter
     * action and observer mode, while subscribing and error handling stay the same as in
     * loadExpiringCredits.
     */
    public final void loadTransactions() {
        String number = this.cardNumber;
        // For example, cardNumber is null when no argument was given and "" when the argument is
        // empty; both cases take the all-cards request.
        if (number == null || number.isEmpty()) {
            ChallengePresenter challengePresenter = this.presenter;
            UserSession session = SessionManager2.getInstance().currentSession;
            Objects.requireNonNull(session);
            String token = session.getToken();
            MembershipRepository membershipRepository = (MembershipRepository) challengePresenter.repository;
            Single<List<TransactionResponse>> allTransactions = membershipRepository.membershipApi.getAllTransactions(token);
            LoyaltyCardListMapper listMapper = new LoyaltyCardListMapper();
            SingleOperator mapped = new SingleOperator(allTransactions, listMapper, 0);
            ResponseHandler resultHandler = new ResponseHandler(17);
            // Only the all-cards branch adds the response handler after mapping. The single-card
            // branch below maps the response and subscribes directly.
            Single single = new SingleOperator(mapped, resultHandler, 2).subscribeOn(Schedulers.io());
            PresenterAction action = new PresenterAction(challengePresenter, 1);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            PresenterObserver observer = new PresenterObserver(challengePresenter, 0);
            try {
                SchedulingObserver schedulingObserver = new SchedulingObserver(observer, mainThread, 1);
                try {
                    single.subscribe(new SubscriberAdapter(schedulingObserver, action));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    NullPointerException failure = new NullPointerException("subscribeActual failed");
                    failure.initCause(e);
                    throw failure;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw Exceptions.propagate(e);
            }
            challengePresenter.disposables.add(observer);
        } else {
            ChallengePresenter challengePresenter = this.presenter;
            UserSession session = SessionManager2.getInstance().currentSession;
            Objects.requireNonNull(session);
            String token = session.getToken();
            String selectedCard = this.cardNumber;
            MembershipRepository membershipRepository = (MembershipRepository) challengePresenter.repository;
            // The selected card number is passed to the API together with the token.
            Single<List<TransactionResponse>> transactions = membershipRepository.membershipApi.getTransactions(token, selectedCard);
            LoyaltyCardMapper mapper = new LoyaltyCardMapper();
            Single single = new SingleOperator(transactions, mapper, 0).subscribeOn(Schedulers.io());
            PresenterAction action = new PresenterAction(challengePresenter, 0);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            PresenterObserver observer = new PresenterObserver(challengePresenter, 3);
            try {
                SchedulingObserver schedulingObserver = new SchedulingObserver(observer, mainThread, 1);
                try {
                    single.subscribe(new SubscriberAdapter(schedulingObserver, action));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    NullPointerException failure = new NullPointerException("subscribeActual failed");
                    failure.initCause(e);
                    throw failure;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw Exceptions.propagate(e);
            }
            challengePresenter.disposables.add(observer);
        }
    }

    /**
     * Swaps the list for the alert view and shows the throwable's message. What the alert's button
     * does depends on whether the session expired.
     */
    public final void showError(Throwable th) {
        View loadingView = this.loadingBar;
        if (loadingView != null) {
            // 8 and 0 are the values of View.GONE and View.VISIBLE.
            loadingView.setVisibility(8);
        }
        View alertContainer = this.alertView;
        if (alertContainer != null) {
            alertContainer.setVisibility(0);
        }
        View listView = this.transactionList;
        if (listView != null) {
            listView.setVisibility(8);
        }
        if (th instanceof SessionExpiredException) {
            AlertView alertView = this.alertView;
            if (alertView != null) {
                // For an expired session, the button goes through HistoryClickListener mode 1,
                // which opens the login screen.
                alertView.showWithPositive(th.getMessage(), getString(R.string.go_home), new HistoryClickListener(this, 1));
                return;
            }
            return;
        }
        AlertView otherAlertView = this.alertView;
        if (otherAlertView != null) {
            // For any other error, the OK button uses HistoryClickListener mode 2, which falls to
            // its default branch and calls loadTransactions again.
            otherAlertView.showWithPositive(th.getMessage(), getString(R.string.ok), new HistoryClickListener(this, 2));
        }
    }

    /**
     * Shows the mapped transactions. An empty list shows the empty message in the alert view;
     * otherwise the adapter is filled either as flat items or as dated sections. list must not be
     * null.
     */
    public final void showTransactions(List list) {
        View loadingView = this.loadingBar;
        if (loadingView != null) {
            loadingView.setVisibility(8);
        }
        if (list.isEmpty()) {
            View alertContainer = this.alertView;
            if (alertContainer != null) {
                alertContainer.setVisibility(0);
                this.alertView.showDescription(getString(R.string.empty_transactions));
            }
            View listView = this.transactionList;
            if (listView != null) {
                listView.setVisibility(8);
            }
        } else {
            View alertContainer = this.alertView;
            if (alertContainer != null) {
                alertContainer.setVisibility(8);
            }
            if (this.transactionList != null) {
                LoyaltyAdapter loyaltyAdapter = this.adapter;
                GroupingMode byDate = GroupingMode.BY_DATE;
                // The adapter's config decides the layout. BY_DATE and BY_MONTH build sections,
                // and any other mode fills the flat item list.
                GroupingMode groupingMode = (GroupingMode) loyaltyAdapter.config;
                if (byDate == groupingMode || GroupingMode.BY_MONTH == groupingMode) {
                    // Group the transactions into sections keyed by their day or month.
                    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    // The Z in the pattern is quoted as a literal, so the zone has to be set to
                    // UTC here; without it the timestamps would be read in the device's zone.
                    isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Month keys are the full month name, a comma and the year, with the name in
                    // the device locale. Day keys are year-month-day.
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM, yyyy");
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Section order follows the order in which the transactions arrive.
                    HashMap groups = new LinkedHashMap();
                    for (LoyaltyCard transaction : (List<LoyaltyCard>) list) {
                        // The timestamp used for grouping is read from each LoyaltyCard's code
                        // field.
                        String dateText = transaction.code;
                        try {
                            Date date = isoFormat.parse(dateText);
                            // For example, two transactions on different days of the same month
                            // share one key under BY_MONTH but get two keys under BY_DATE.
                            String key = GroupingMode.BY_MONTH == groupingMode ? monthFormat.format(date) : dayFormat.format(date);
                            if (groups.containsKey(key)) {
                                List group = (List) groups.get(key);
                                Objects.requireNonNull(group);
                                group.add(transaction);
                            } else {
                                ArrayList group = new ArrayList();
                                group.add(transaction);
                                groups.put(key, group);
                            }
                        } catch (ParseException e) {
                            // A timestamp that fails to parse is only logged, and its transaction
                            // is left out of every section.
                            e.printStackTrace();
                        }
                    }
                    // sections and filters are parallel lists: the key at index i is the title of
                    // the group at index i. This holds because both are copied from the same
                    // LinkedHashMap in one iteration order.
                    ArrayList sections = (ArrayList) loyaltyAdapter.sections;
                    sections.clear();
                    sections.addAll(groups.keySet());
                    ArrayList sectionItems = (ArrayList) loyaltyAdapter.filters;
                    sectionItems.clear();
                    sectionItems.addAll(groups.values());
                } else {
                    ArrayList items = (ArrayList) loyaltyAdapter.items;
                    items.clear();
                    items.addAll(list);
                }
                // The adapter and a new LinearLayoutManager are set on every call, so the list is
                // wired up even for the first result after onCreateView.
                loyaltyAdapter.notifyDataSetChanged();
                this.transactionList.setAdapter(loyaltyAdapter);
                this.transactionList.setLayoutManager(new LinearLayoutManager(requireContext()));
                // list is never empty in this branch, so this always makes the list visible.
                this.transactionList.setVisibility(list.size() > 0 ? 0 : 8);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_card_history, viewGroup, false);
        this.titleText = (TextView) inflate.findViewById(R.id.titleText);
        this.subtitleText = (TextView) inflate.findViewById(R.id.subtitleText);
        this.pageProgress = (ContentLoadingProgressBar) inflate.findViewById(R.id.pageProgress);
        this.transactionList = (RecyclerView) inflate.findViewById(R.id.transactionList);
        this.alertView = (AlertView) inflate.findViewById(R.id.alertView);
        this.loadingBar = (ContentLoadingProgressBar) inflate.findViewById(R.id.loadingBar);
        this.presenter = new ChallengePresenter(this, MembershipHolder.getRepository());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, cardNumber keeps its current value, which is null for a new
            // fragment.
            this.cardNumber = arguments.getString("ARG_MEMBERSHIP_CARD_NUMBER");
        }
        // Expiring credits load only when the remote flag is true; if the flag is missing it
        // defaults to false.
        if (((Boolean) RemoteConfig.get(":loyalty:membership:cardTransactionHistory-expiringCredits-visibility", Boolean.FALSE)).booleanValue()) {
            loadExpiringCredits();
        }
        // Transactions load on every view creation, whatever the flag says.
        loadTransactions();
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter whose disposables hold the load observers. The next onCreateView
        // builds a new presenter.
        this.presenter.dispose();
    }

    @Override
    public final void onSessionChanged(UserSession session) {
        if (((Boolean) RemoteConfig.get(":loyalty:membership:cardTransactionHistory-expiringCredits-visibility", Boolean.FALSE)).booleanValue()) {
            loadExpiringCredits();
        }
        loadTransactions();
    }
}
