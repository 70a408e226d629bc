/*
 * Lists reward catalogues in a RecyclerView, shaped by a ViewConfig passed under "arlc". onCreate
 * reads the config and onAttach creates a CampaignPresenter that reports back to this fragment as
 * its LoadCallback. onCreateView inflates the vertical layout, which includes swipe refresh, or
 * the horizontal layout. onViewCreated chooses the layout manager and adapter and then calls
 * refresh. refresh either runs a tag-filtered Rx pipeline that reads or fills the repository
 * cache, or asks the presenter for all rewards. Results come back through onEmpty, onError and
 * onLoaded.
 */
package app.rewards2;
import adapters.SubscriberAdapter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import observers.SchedulingObserver;
import single.SingleOperator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.common.session.UserSession;

import base.BaseFragment;
import app.campaign.presenter.CampaignPresenter;
import app.campaign.presenter.ResultObserver;
import app.campaign.presenter.ViewStateConsumer;
import config.RemoteConfig;
import app.rewards.VoucherCatalogue;
import errors.SessionExpiredException;
import app.vouchers.ListTransformer;
import app.vouchers.LayoutMode;
import app.vouchers.Orientation;
import app.vouchers.SessionHolder;
import app.vouchers.VoucherRepository;
import app.vouchers.ViewConfig;
import callback.LoadCallback;
import loyalty.adapter.LoyaltyAdapter;
import mapping.FunctionHandler;

import java.util.ArrayList;
import java.util.List;

public class CatalogueListingFragment extends BaseFragment implements LoadCallback {

    /**
     * Read in onCreate and never null afterwards, since onCreate throws otherwise. All later view
     * setup depends on it.
     */
    public ViewConfig configuration;

    public CampaignPresenter catalogueLoader;

    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public LoyaltyAdapter adapter;

    @Override
    public void onDetach() {
        super.onDetach();

        // This assumes onAttach has run, since catalogueLoader is created there.
        this.catalogueLoader.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root;
        // Only the vertical layout has a swipe refresh view, so swipeRefresh stays null for
        // horizontal listings and later code checks for null.
        if (this.configuration.orientation.equals(Orientation.VERTICAL)) {
            root = inflater.inflate(R.layout.fragment_rew_reward_listing_vertical, container, false);
            this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
        } else {
            root = inflater.inflate(R.layout.fragment_rew_reward_listing_horizontal, container, false);
        }
        this.alertView = root.findViewById(R.id.alertView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (this.recyclerView != null) {
            RecyclerView.LayoutManager layoutManager;
            if (this.configuration.layout == LayoutMode.GRID) {
                // display list of items in grid format
                Context context = getContext();
                // A grid uses 3 columns on landscape tablets and 2 columns everywhere else.
                boolean landscapeTablet = getResources().getBoolean(R.bool.isLandscapeTablet);
                layoutManager = new GridLayoutManager(context, landscapeTablet ? 3 : 2);
            } else {
                // display list of items in linear format (vertical or horizontal)
                Context context = requireActivity();
                boolean verticalOrientation = configuration.orientation == Orientation.VERTICAL;
                layoutManager = new LinearLayoutManager(context,
                        verticalOrientation ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
            }
            this.recyclerView.setLayoutManager(layoutManager);

            // A grid uses variant 0. A non-clickable horizontal list uses variant 1. Every other
            // case uses the base LoyaltyAdapter.
            if (this.configuration.layout == LayoutMode.GRID) {
                this.adapter = new CatalogueListingAdapter(this.configuration, 0);
            } else if (this.configuration.orientation == Orientation.HORIZONTAL && !configuration.clickable) {
                // non-clickable horizontal listing uses the horizontal item layout
                this.adapter = new CatalogueListingAdapter(this.configuration, 1);
            } else {
                // display list of items in linear format (vertical or horizontal)
                this.adapter = new LoyaltyAdapter(this.configuration);
            }
            this.recyclerView.setAdapter(this.adapter);

            // setup listener
            this.adapter.sections = new CatalogueListingCallbacks(this);
            this.adapter.filters = new CatalogueListingCallbacks(this);
        }

        if (this.swipeRefresh != null) {
            // Off by default. When the flag is off, the swipe gesture is disabled entirely.
            if ((Boolean) RemoteConfig.get(":loyalty:reward:catalogueListingsSwipeToRefresh-enabled", Boolean.FALSE)) {
                this.swipeRefresh.setEnabled(true);
                this.swipeRefresh.setOnRefreshListener(new CatalogueListingCallbacks(this));
            } else {
                this.swipeRefresh.setEnabled(false);
            }
        }

        // The first load is triggered here, so it happens each time the view is created.
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null) {
            throw new IllegalArgumentException("Fragment should be instantiated with valid non null RewardCatalogueListingConfiguration");
        }
        // Both a missing bundle and a missing "arlc" entry are rejected with the same exception.
        this.configuration = getArguments().getParcelable("arlc");

        if (this.configuration == null) {
            throw new IllegalArgumentException("Fragment should be instantiated with valid non null RewardCatalogueListingConfiguration");
        }
    }

    @Override
    public void onSessionChanged(UserSession userSession) {
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.catalogueLoader = new CampaignPresenter(null, null, this, SessionHolder.getInstance());
    }

    public final void refresh() {
        // Without a session, the error path shows the login prompt instead of loading anything.
        if (sessionStore.currentSession == null) {
            onError(new SessionExpiredException());
            return;
        }

        if (this.configuration.label != null &&
                (this.configuration.label.label != null && !this.configuration.label.label.isEmpty())) {
            // return cached catalogues for the label, otherwise load them from remote
            CampaignPresenter loader = this.catalogueLoader;
            String token = getSession().getToken();
            String label = this.configuration.label.label;
            VoucherRepository repository = loader.repository;
            // Unlabelled listings use "default" as the key, the same key the refresh callback
            // clears.
            String cacheKey = label == null ? "default" : label;
            Single source;
            // A cached list is emitted directly without a network call.
            if (repository.isCached(cacheKey)) {
                source = Single.just((List) repository.promotionCache.get(cacheKey));
            } else {
                Single<List<VoucherCatalogue>> remote = repository.api.fetchVoucherCataloguesByTag(token, label);
                // On a cache miss, the fetched list passes through a ListTransformer that writes
                // it to the repository under cacheKey, and then through the FunctionHandler
                // mapping.
                ListTransformer cacheUpdater = new ListTransformer(repository, cacheKey, 0);
                SingleOperator cached = new SingleOperator(remote, cacheUpdater, 0);
                FunctionHandler mapper = new FunctionHandler(22);
                source = new SingleOperator(cached, mapper, 2);
            }
            // Work runs on the io scheduler, and SchedulingObserver delivers results on the
            // Android main thread to the loader's ResultObserver.
            Single scheduled = source.subscribeOn(Schedulers.io());
            ViewStateConsumer onSubscribe = new ViewStateConsumer(loader, 4);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            ResultObserver observer = new ResultObserver(loader, 2);
            try {
                SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);
                try {
                    // A NullPointerException from subscribe is rethrown unchanged. Any other
                    // non-fatal throwable is wrapped as the cause of a new NullPointerException,
                    // and the outer handler passes other throwables through Exceptions.propagate.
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
            // The observer is added to the loader's disposables so that it is tracked with the
            // loader's other subscriptions.
            loader.disposables.add(observer);
            return;
        }

        // Without a label, all rewards are loaded through the presenter, with no cache handling
        // here.
        this.catalogueLoader.loadRewards(
                getSession().getToken()
        );
    }

    @Override
    public void onEmpty() {
        // Used as the loading state: the list is hidden and the progress bar is shown.
        this.recyclerView.setVisibility(View.GONE);

        this.alertView.hide();
        this.progressBar.show();
    }

    @Override
    public void onError(Throwable e) {
        this.progressBar.hide();
        this.recyclerView.setVisibility(View.GONE);
        // Session expiry offers listener kind 0, which opens login. Other errors offer kind 1,
        // which calls refresh again.
        if (e instanceof SessionExpiredException) {
            this.alertView.showWithPositive(
                    e.getMessage(),
                    getString(R.string.reward_alert_button_redeems),
                    new ListingClickListener(this, 0)
            );
        } else {
            this.alertView.showWithPositive(
                    e.getMessage(),
                    getString(R.string.reward_alert_button_refresh),
                    new ListingClickListener(this, 1)
            );
        }
    }

    @Override
    public void onLoaded(List value) {
        this.progressBar.hide();
        this.alertView.hide();
        this.recyclerView.setVisibility(View.VISIBLE);

        // The cast requires the adapter's items to be an ArrayList. The list is cleared and
        // refilled in place.
        ArrayList<Object> items = (ArrayList<Object>) adapter.items;

        // clears old items
        items.clear();

        // add current items
        if (value != null) {
            // A null result leaves the list empty, which then leads to the no-records message.
            items.addAll(value);
        }

        // notify adapter
        adapter.notifyDataSetChanged();

        // display message if adapter has no items
        if (adapter.getItemCount() == 0) {
            // Shown even on success, whenever the list ended up with zero items.
            this.alertView.showDescription(getString(R.string.reward_catalogue_listing_message_no_records));
        }
    }
}
