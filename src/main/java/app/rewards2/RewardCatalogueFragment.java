/*
 * Shows a reward catalogue list built from two loads started through CampaignPresenter, each
 * answering through its own callback pair (onItems/onError2 and onLoaded/onError). Every answer
 * bumps loadCount and calls refreshViewState, which keeps the loader up until two answers have
 * arrived and then shows the first error, an empty message or the combined list. The fragment
 * needs arguments "arcam" and "arcat" before onAttach, and reloads on every start and session
 * change.
 */
package app.rewards2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import app.campaign.presenter.CampaignPresenter;
import rewardlist.CampaignAdapter;
import errors.SessionExpiredException;
import app.vouchers.ListConfig;
import app.vouchers.SessionHolder;
import app.vouchers.ViewConfig;

import callback.ListCallback;
import callback.LoadCallback;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.common.session.UserSession;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;


import loyalty.adapter.LoyaltyAdapter;
import loyalty.adapter.SectionedAdapter;

public class RewardCatalogueFragment extends BaseFragment implements ListCallback, LoadCallback {
    public AlertView alertView;
    public ViewConfig campaignConfig;
    public ListConfig listingConfig;
    public CampaignPresenter presenter;
    public CampaignAdapter itemAdapter;
    public LoyaltyAdapter campaignAdapter;
    public RecyclerView recyclerView;
    public ContentLoadingProgressBar loadingBar;
    // Number of finished loads; the screen settles once both have answered
    public final AtomicInteger loadCount = new AtomicInteger(0);
    /**
     * Failures from the current round in arrival order; only the first is shown.
     */
    public final ArrayList errors = new ArrayList();

    /**
     * Fails fast with IllegalArgumentException when the arguments or either configuration are
     * missing; the presenter gets this fragment as both callbacks.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.presenter = new CampaignPresenter(null, this, this, SessionHolder.getInstance());
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalArgumentException("Fragment should be instantiated with valid non null RewardCatalogueListingConfiguration");
        }
        this.listingConfig = (ListConfig) bundle.getParcelable("arcam");
        this.campaignConfig = (ViewConfig) getArguments().getParcelable("arcat");
        if (this.listingConfig == null || this.campaignConfig == null) {
            throw new IllegalArgumentException("Fragment should be instantiated with valid non null RewardCatalogueListingConfiguration and rewardCampaignListingConfiguration");
        }
    }

    /**
     * Reloads every time the fragment starts, not only the first time.
     */
    @Override
    public final void onStart() {
        super.onStart();
        loadCatalogue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558531, viewGroup, false);
    }

    /**
     * Puts the items section before the campaign section in one SectionedAdapter; the campaign
     * adapter gets a kind-0 MultiTaskHandler holding this fragment, the data type its onResult
     * expects.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.alertView = (AlertView) view.findViewById(2131362378);
        this.loadingBar = (ContentLoadingProgressBar) view.findViewById(2131362534);
        RecyclerView list = this.recyclerView = (RecyclerView) view.findViewById(2131362410);
        requireActivity();
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        RecyclerView content = this.recyclerView;
        CampaignAdapter items = this.itemAdapter = new CampaignAdapter(this.listingConfig);
        RecyclerView.Adapter[] adapterArr = {items, this.campaignAdapter = new LoyaltyAdapter(this.campaignConfig)};
        content.setAdapter(new SectionedAdapter(adapterArr));
        this.campaignAdapter.sections = new MultiTaskHandler(0, this);
    }

    /**
     * Replaces the items section, leaving it empty for a null list, and counts as one finished
     * load.
     */
    @Override
    public final void onItems(List list) {
        CampaignAdapter adapter = this.itemAdapter;
        ArrayList items = adapter.items;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        loadCount.incrementAndGet();
        refreshViewState();
    }

    /**
     * A failure also counts as a finished load, so the screen can settle on an error.
     */
    @Override
    public final void onError2(Throwable error) {
        this.errors.add(error);
        loadCount.incrementAndGet();
        refreshViewState();
    }

    @Override
    public final void onSessionChanged(UserSession userSession) {
        loadCatalogue();
    }

    /**
     * Releases the presenter created in onAttach.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        this.presenter.dispose();
    }

    /**
     * With no session neither load is started: the count is set to 1 so the
     * SessionExpiredException brings it to 2 and the login alert shows at once.
     */
    public final void loadCatalogue() {
        if (this.sessionStore.currentSession == null) {
            // This single error answers for both loads.
            this.errors.clear();
            loadCount.set(1);
            onError2(new SessionExpiredException());
            return;
        }
        // A real reload resets the count to 0; the closing refresh shows the loader until both
        // answers arrive.
        loadCount.set(0);
        CampaignPresenter campaignPresenter = this.presenter;
        campaignPresenter.loadCampaignMissions(getSession().getToken(), this.listingConfig.filter, this.listingConfig.category, this.listingConfig.statusFilter);
        this.errors.clear();
        this.presenter.loadRewards(getSession().getToken());
        refreshViewState();
    }

    @Override
    public final void onEmpty() {
    }

    /**
     * Visibility values 8 and 0 are View.GONE and View.VISIBLE.
     */
    public final void refreshViewState() {
        // Any count other than 2 is treated as still loading.
        if (loadCount.get() != 2) {
            this.recyclerView.setVisibility(8);
            this.loadingBar.show();
            this.alertView.hide();
            return;
        }
        ArrayList arrayList = this.errors;
        // On failure the first error's message is shown; a SessionExpiredException offers login
        // through RetryClickListener kind 0, anything else a retry of both loads through kind 1.
        if (arrayList.size() != 0) {
            this.recyclerView.setVisibility(0);
            this.loadingBar.hide();
            if (arrayList.get(0) instanceof SessionExpiredException) {
                this.alertView.showWithPositive(((Throwable) arrayList.get(0)).getMessage(), getString(2132017339), new RetryClickListener(this, 0));
            } else {
                this.alertView.showWithPositive(((Throwable) arrayList.get(0)).getMessage(), getString(2132017315), new RetryClickListener(this, 1));
            }
            return;
        }
        // Emptiness is judged on the combined adapter, so the empty message appears only when both
        // sections are empty.
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        Objects.requireNonNull(adapter);
        if (adapter.getItemCount() == 0) {
            this.alertView.showDescription(getString(2132017652));
            this.recyclerView.setVisibility(8);
            this.loadingBar.hide();
        } else {
            this.recyclerView.setVisibility(0);
            this.alertView.hide();
            this.loadingBar.hide();
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        this.errors.add(error);
        loadCount.incrementAndGet();
        refreshViewState();
    }

    /**
     * Replaces the campaign section the same way onItems fills the items section, and also counts
     * as one finished load.
     */
    @Override
    public final void onLoaded(List list) {
        LoyaltyAdapter adapter = this.campaignAdapter;
        ArrayList items = (ArrayList) adapter.items;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        loadCount.incrementAndGet();
        refreshViewState();
    }
}
