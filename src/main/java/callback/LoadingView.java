package callback;

import app.vouchers.Campaign;

/** A screen that loads one campaign: it shows the campaign, or the failure. */
public interface LoadingView {
    void showCampaign(Campaign campaign);

    void showError(Throwable throwable);
}
