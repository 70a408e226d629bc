/*
 * Lists campaigns in a RecyclerView and serves as the ListCallback for a CampaignPresenter created
 * in onAttach. onStart calls loadCampaigns, which asks the presenter for missions using the
 * filter, category and status from the ListConfig argument. Results come back through onItems,
 * onComplete and onError2, which switch between the list, the progress bar and the alert. A
 * remote-config flag picks a refreshable or plain layout and, when set, attaches a
 * CampaignListingRefreshListener that clears the cache before reloading.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.R;
import com.obtevia.loyalty2.common.session.UserSession;

import rewardlist.CampaignAdapter;
import base.BaseFragment;
import app.vouchers.Campaign;
import app.vouchers.ListConfig;
import app.vouchers.SessionHolder;
import config.RemoteConfig;
import errors.SessionExpiredException;
import app.campaign.presenter.CampaignPresenter;
import callback.ListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Fragment responsible for fetching Campaigns and showing them in UX
 *
 **/
public class CampaignListingFragment extends BaseFragment implements ListCallback {

  public CampaignPresenter presenter;

  public ListConfig configuration;

  public AlertView alertView;

  public ContentLoadingProgressBar progressBar;

  public RecyclerView list;

  public CampaignAdapter adapter;

  public SwipeRefreshLayout refreshLayout;

  @Override
  public final void onDetach() {
    super.onDetach();
    presenter.dispose();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.rewards_campaign_list_swipe_refresh);
    alertView = (AlertView) view.findViewById(R.id.rewards_campaign_list_alert);
    progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.rewards_campaign_list_progress_bar);
    list = (RecyclerView) view.findViewById(R.id.rewards_campaign_list_recycler_view);
    list.setLayoutManager(new LinearLayoutManager(requireActivity()));

    if (refreshLayout != null) {
      // The same flag chose the layout in onCreateView, so swipe-to-refresh is wired only when the
      // refreshable layout was inflated; the null check covers a layout without a
      // SwipeRefreshLayout.
      boolean enableRefreshLayout = (Boolean) RemoteConfig.get(":loyalty:reward:campaignListingsSwipeToRefresh-enabled", Boolean.FALSE);
      if (enableRefreshLayout) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new CampaignListingRefreshListener(this));
      } else {
        refreshLayout.setEnabled(false);
      }
    }
  }

  @Override
  public final void onSessionChanged(UserSession newSession) {
    loadCampaigns();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.presenter = new CampaignPresenter(null, this, null, SessionHolder.getInstance());

    Bundle arguments = getArguments();
    if (arguments == null) {
      throw new IllegalArgumentException("Fragment should be instantiated" +
              " with valid non null RewardCampaignListingConfiguration");
    }

    configuration = arguments.getParcelable("ARG_CAMPAIGN_LISTING_CONFIGURATION");
    if (configuration == null) {
      throw new IllegalArgumentException("Fragment should be instantiated with" +
              " valid non null RewardCampaignListingConfiguration");
    }
  }

  @Override
  public final void onStart() {
    super.onStart();

    // The load starts before the adapter is built; onItems reads adapter, and a new adapter
    // replaces the old one on every start.
    loadCampaigns();

    if (list != null) {
      adapter = new CampaignAdapter(configuration);
      list.setAdapter(adapter);
    }

    // The adapter gets its own refresh listener, the same type the swipe layout uses, so it can
    // also trigger a cache-clearing reload.
    adapter.listener = new CampaignListingRefreshListener(this);
  }

  public final void loadCampaigns() {
    // With no current session in sessionStore, a SessionExpiredException goes to onError2 instead
    // of a call to the presenter, and that shows the login button.
    if (sessionStore.currentSession == null) {
      onError2(new SessionExpiredException());
    } else {
      presenter.loadCampaignMissions(getSession().getToken(), configuration.filter,
              configuration.category, configuration.statusFilter);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    boolean useRecyclerViewVersion = (Boolean) RemoteConfig.get(":loyalty:reward:campaignListingsSwipeToRefresh-enabled", Boolean.FALSE);

    if (useRecyclerViewVersion) {
      return inflater.inflate(R.layout.rewards_fragment_campaign_list, container, false);
    }
    else {
      return inflater.inflate(R.layout.rewards_fragment_campaign_list_non_refreshable, container, false);
    }
  }

  @Override
  public final void onItems(List campaigns) {
    if (progressBar != null) {
      progressBar.hide();
    }

    if (alertView != null) {
      alertView.hide();
    }

    if (list != null) {
      list.setVisibility(View.VISIBLE);
    }

    // The adapter's list is replaced in place; a null result leaves it empty, and an empty list
    // shows the no-items message in the alert.
    ArrayList items = adapter.items;
    items.clear();
    if (campaigns != null) {
      items.addAll(campaigns);
    }
    adapter.notifyDataSetChanged();

    if (adapter.getItemCount() == 0 && alertView != null) {
      alertView.showDescription(getString(R.string.rewards_campaign_list_no_items_found));
    }
  }

  @Override
  public final void onComplete() {
    if (list != null) {
      list.setVisibility(View.GONE);
    }

    if (alertView != null) {
      alertView.hide();
    }

    if (progressBar != null) {
      progressBar.show();
    }
  }

  @Override
  public final void onError2(Throwable throwable) {
    if (progressBar != null) {
      progressBar.hide();
    }

    if (list != null) {
      list.setVisibility(View.GONE);
    }

    if (alertView != null) {
      // Session errors offer login (action 0); any other error offers a retry that calls
      // loadCampaigns (action 1); the text is the throwable's message.
      if (throwable instanceof SessionExpiredException) {
        alertView.showWithPositive(throwable.getMessage(), getString(R.string.rewards_login),
                new CampaignListingClickListener(this, 0));
      } else {
        alertView.showWithPositive(throwable.getMessage(), getString(R.string.rewards_refresh),
                new CampaignListingClickListener(this, 1));
      }
    }
  }
}
