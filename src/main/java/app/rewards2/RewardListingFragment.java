/*
 * Base fragment for reward lists; subclasses narrow it by adding status filters. onAttach creates
 * both presenters over the shared VoucherRepository, so they exist before onCreateView binds the
 * views and wires the redeem button and optional swipe-to-refresh. onViewCreated installs the
 * layout manager and adapter from overridable factory methods. onStart and session changes call
 * loadRewards, which serves the cached vouchers while they are fresh and otherwise fetches them,
 * running on io and delivering on the main thread to the rewards presenter. showError replaces the
 * content with an alert offering login or retry, and onDestroyView disposes both presenters.
 */
package app.rewards2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import loyalty.adapter.LoyaltyAdapter;
import app.rewards.Reward;
import com.google.zxing.BarcodeFormat;
import base.BaseFragment;
import app.campaign.presenter.CampaignPresenter;
import app.campaign.presenter.ResultObserver;
import app.campaign.presenter.ViewStateConsumer;
import config.RemoteConfig;
import errors.SessionExpiredException;
import io.reactivex.exceptions.Exceptions;
import app.errors.ErrorFactory;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mapping.FunctionHandler;
import observers.SchedulingObserver;
import io.reactivex.Single;
import app.dispatch.ScreenPresenter;
import io.reactivex.schedulers.Schedulers;
import single.SingleOperator;
import adapters.SubscriberAdapter;
import app.vouchers.VoucherMapper;
import app.vouchers.SessionHolder;
import app.vouchers.VoucherRepository;
import app.vouchers.VoucherItem;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.common.session.UserSession;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardContentV2Activity;

import java.util.Date;
import java.util.List;

public class RewardListingFragment extends BaseFragment {

    // Views
    public SwipeRefreshLayout swipeRefresh;
    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    public LinearLayout emptyLayout;
    public MaterialCardView filterCard;
    public TextInputEditText searchInput;
    public Button searchButton;
    public RecyclerView recyclerView;

    public LinearLayout errorLayout;
    public ImageView errorImage;
    public TextView errorText;

    public CampaignPresenter rewardsPresenter;
    public ScreenPresenter redeemPresenter;

    public ProgressDialog progressDialog;
    /**
     * Stays null if the layout has no recycler view, because it is only created in onViewCreated.
     */
    public LoyaltyAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558540, container, false);

        swipeRefresh = view.findViewById(2131362765);
        alertView = view.findViewById(2131362378);
        progressBar = view.findViewById(2131362534);
        emptyLayout = view.findViewById(2131362690);

        filterCard = view.findViewById(2131362693);
        searchInput = view.findViewById(2131362692);
        searchButton = view.findViewById(2131362691);

        recyclerView = view.findViewById(2131362686);

        errorLayout = view.findViewById(2131362687);
        errorImage = view.findViewById(2131362688);
        errorText = view.findViewById(2131362689);
        // Action 0 makes the search button redeem the typed code instead of filtering the list.
        if (searchButton != null) searchButton.setOnClickListener(new RewardListClickListener(this, 0));

        if (swipeRefresh != null) {
            // Swipe-to-refresh is off unless remote config enables it; when the key is missing,
            // the FALSE default keeps the layout disabled.
            if ((Boolean) RemoteConfig.get(":loyalty:reward:rewardListingsSwipeToRefresh-enabled", Boolean.FALSE)) {
                swipeRefresh.setEnabled(true);
                swipeRefresh.setOnRefreshListener(new MultiTaskHandler(2, this));
            } else {
                swipeRefresh.setEnabled(false);
            }
        }

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the list, from cache if it is
        // still fresh.
        loadRewards();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The factory methods are overridable, so subclasses can change the layout or adapter
            // before the filters are added in their own onViewCreated.
            recyclerView.setLayoutManager(this.createLayoutManager());
            this.adapter = this.createAdapter();
            recyclerView.setAdapter(adapter);
            // The adapter gets a back-reference to this fragment through config after it is
            // attached to the recycler view.
            this.adapter.config = this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both presenters share the repository instance returned by SessionHolder.getInstance(),
        // so a redeem that clears its cache affects the next load.
        VoucherRepository session = SessionHolder.getInstance();

        rewardsPresenter = new CampaignPresenter(this, null, null, session);
        redeemPresenter = new ScreenPresenter(session, this);
    }

    public LoyaltyAdapter createAdapter() {
        return new LoyaltyAdapter(3);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireActivity());
    }

    @Override
    public final void onSessionChanged(UserSession newSession) {
        loadRewards();
    }

    public final void loadRewards() {
        // Check session validity
        if (this.sessionStore.currentSession == null) {
            this.showError(new SessionExpiredException());
        } else {
            CampaignPresenter presenter = this.rewardsPresenter;

            String token = this.getSession().getToken();
            VoucherRepository store = presenter.repository;
            Single rewardsSource;
            // Reuse the cached list while it is within the cache window
            if (store.vouchers != null && new Date().getTime() - VoucherRepository.vouchersUpdatedAt <= store.cacheDuration) {
                rewardsSource = Single.just(store.vouchers);
            } else {
                // On a cache miss, the fetched list first goes through a VoucherMapper bound to
                // the repository, then through a second operator with FunctionHandler 22.
                Single<List<Reward>> request = store.api.fetchRewards(token);
                VoucherMapper storeCache = new VoucherMapper(store, 1);
                SingleOperator cached = new SingleOperator(request, storeCache, 0);
                FunctionHandler fallback = new FunctionHandler(22);
                rewardsSource = new SingleOperator(cached, fallback, 2);
            }

            // Whichever source was chosen, the subscription runs on the io scheduler.
            Single selection = rewardsSource.subscribeOn(Schedulers.io());
            ViewStateConsumer viewStateConsumer = new ViewStateConsumer(presenter, 2);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            ResultObserver resultObserver = new ResultObserver(presenter, 0);
            try {
                // The observer chain delivers results on the main thread to a ResultObserver for
                // the rewards presenter.
                SchedulingObserver scheduled = new SchedulingObserver(resultObserver, mainThread, 1);
                try {
                    selection.subscribe(new SubscriberAdapter(scheduled, viewStateConsumer));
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
            // Registered so that disposing the presenter in onDestroyView stops delivery to
            // destroyed views.
            presenter.disposables.add(resultObserver);
        }
    }

    /**
     * The progress bar and the layouts held in emptyLayout and errorLayout are hidden first; if
     * there is no alert view, nothing else is shown.
     */
    public final void showError(Throwable throwable) {
        ContentLoadingProgressBar maintenanceProgress = this.progressBar;
        if (maintenanceProgress != null) maintenanceProgress.hide();

        View loadMoreProgress = this.emptyLayout;
        if (loadMoreProgress != null) loadMoreProgress.setVisibility(View.GONE);

        View recyclerView = this.errorLayout;
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);

        AlertView alertHandler = this.alertView;
        if (alertHandler != null) {
            if (throwable instanceof SessionExpiredException) {
                // A session-expired error offers action 1, which opens login, and returns early so
                // the retry alert is not shown as well.
                alertHandler.showWithPositive(throwable.getMessage(), this.getString(2132017339), new RewardListClickListener(this, 1));
                return;
            }

            // Any other error offers action 2, which falls into the listener's default branch and
            // calls loadRewards again.
            alertHandler.showWithPositive(throwable.getMessage(), this.getString(2132017315), new RewardListClickListener(this, 2));
        }
    }

    public void openRewardDetail(VoucherItem reward) {
        Context context = this.requireContext();
        // Detail screens from this list always use CODE_128. The extra keys match what
        // RewardContentV2Activity.onCreate reads.
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

        Intent intent = new Intent(context, RewardContentV2Activity.class);
        // RewardDetailFragment.onCreate reads the same two keys and accepts CODE_128.
        intent.putExtra("__rwd", reward);
        intent.putExtra("__brc_fmt", barcodeFormat);
        context.startActivity(intent);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both presenters are disposed together, ending any pending load or redeem subscriptions
        // added to their disposables.
        this.rewardsPresenter.dispose();
        this.redeemPresenter.dispose();
    }
}
