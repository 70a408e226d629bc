package app.rewards2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import campaigns.CampaignCategory;
import campaigns.CampaignFilter;
import campaigns.CampaignRepository;
import app.vouchers.ListConfig;
import campaigns.StatusFilter;
import app.campaign.presenter.CampaignPresenter;

/**
 * Handles swipe-to-refresh and is also handed to the list adapter, so both paths reload the
 * listing the same way.
 */
public final class CampaignListingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final CampaignListingFragment fragment;

  public CampaignListingRefreshListener(CampaignListingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    CampaignListingFragment fragment = this.fragment;
    // Clears the swipe indicator at once rather than waiting for the load to finish.
    fragment.refreshLayout.setRefreshing(false);

    CampaignPresenter presenter = fragment.presenter;
    // presenter is null until onAttach runs; a refresh before then does nothing.
    if (presenter != null) {
      ListConfig configuration = fragment.configuration;
      CampaignFilter filter = configuration.filter;
      CampaignRepository repository = (CampaignRepository) presenter.repository;
      CampaignCategory category = configuration.category;
      StatusFilter statusFilter = configuration.statusFilter;
      // drops the cached listing so the next load goes to the server
      String cacheKey = CampaignRepository.cacheKey(filter, category, statusFilter);
      repository.cache.put(cacheKey, null);
      fragment.loadCampaigns();
    }
  }
}
