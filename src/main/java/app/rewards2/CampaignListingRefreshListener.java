/*
 * Reloads the campaign list on request and serves both for swipe-to-refresh and as the adapter's
 * listener. It stops the swipe spinner at once, then stores null under the cache key built from
 * the listing's filter, category and status, and then calls loadCampaigns. With no presenter
 * nothing is cleared or reloaded.
 */
package app.rewards2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vouchers.RewardCategory;
import app.vouchers.MembershipFilter;
import app.vouchers.TaskStatus;
import app.vouchers.ListConfig;
import app.vouchers.VoucherRepository;
import app.campaign.presenter.CampaignPresenter;

public final class CampaignListingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final CampaignListingFragment fragment;

  public CampaignListingRefreshListener(CampaignListingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    CampaignListingFragment fragment = this.fragment;
    if (fragment.refreshLayout != null) {
      // The swipe spinner is stopped before loading starts.
      fragment.refreshLayout.setRefreshing(false);
    }

    CampaignPresenter presenter = fragment.presenter;
    if (presenter != null) {
      ListConfig configuration = fragment.configuration;
      MembershipFilter filter = configuration.filter;
      VoucherRepository repository = presenter.repository;
      RewardCategory category = configuration.category;
      TaskStatus statusFilter = configuration.statusFilter;
      // drops the cached listing so the next load goes to the server
      String cacheKey = VoucherRepository.missionCacheKey(filter, category, statusFilter);
      repository.campaignCache.put(cacheKey, null);
      fragment.loadCampaigns();
    }
  }
}
