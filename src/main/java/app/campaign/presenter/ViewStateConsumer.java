/*
 * Puts a view into its loading state when accepted, with kind choosing which presenter field
 * reacts, in the same null-checked style as ResultObserver so fields cleared by the presenter's
 * dispose() are skipped. CampaignPresenter passes it with the observer to SubscriberAdapter when
 * subscribing, and each branch casts the received object to Disposable without otherwise using it.
 */
package app.campaign.presenter;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.obtevia.design.widget.alert.AlertView;

import app.rewards2.CampaignDetailFragment;
import app.rewards2.RewardListingFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import callback.LoadCallback;
import callback.ListCallback;
import callback.LoadingView;
import callback.ValueCallback;

public final class ViewStateConsumer implements Consumer {
    /**
     * Values above 4 all reach the default branch in accept.
     */
    public final int kind;
    public final CampaignPresenter presenter;

    public ViewStateConsumer(CampaignPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0, used by loadCampaignMissions, calls listener.onComplete rather than a
            // loading method.
            case 0:
                Disposable disposable = (Disposable) obj;
                ListCallback listCallback = this.presenter.listener;
                if (listCallback != null) {
                    listCallback.onComplete();
                    return;
                }
                return;
            case 1:
                Disposable disposable2 = (Disposable) obj;
                LoadingView loadingView = this.presenter.loadingView;
                if (loadingView != null) {
                    // loadingView must be a CampaignDetailFragment, or this cast throws
                    // ClassCastException; the progress view is then shown (0 is VISIBLE) and the
                    // alert and content hidden (8 is GONE).
                    CampaignDetailFragment campaignDetailFragment = (CampaignDetailFragment) loadingView;
                    View view = campaignDetailFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                    View view2 = campaignDetailFragment.alertView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    View view3 = campaignDetailFragment.contentScroll;
                    if (view3 != null) {
                        view3.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Disposable disposable3 = (Disposable) obj;
                RewardListingFragment rewardListingFragment = this.presenter.fragment;
                // Kind 2 resets the listing to loading: the empty, error and alert views that
                // ResultObserver kind 0 may have shown are hidden, and the progress bar is shown.
                if (rewardListingFragment != null) {
                    View view4 = rewardListingFragment.emptyLayout;
                    if (view4 != null) {
                        view4.setVisibility(8);
                    }
                    View view5 = rewardListingFragment.errorLayout;
                    if (view5 != null) {
                        view5.setVisibility(8);
                    }
                    AlertView alertView = rewardListingFragment.alertView;
                    if (alertView != null) {
                        alertView.hide();
                    }
                    ContentLoadingProgressBar contentLoadingProgressBar = rewardListingFragment.progressBar;
                    if (contentLoadingProgressBar != null) {
                        contentLoadingProgressBar.show();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Disposable disposable4 = (Disposable) obj;
                // Kinds 3 and 4 both call adapter.onEmpty; loadRewards uses kind 3.
                LoadCallback loadCallback = this.presenter.adapter;
                if (loadCallback != null) {
                    loadCallback.onEmpty();
                    return;
                }
                return;
            case 4:
                Disposable disposable5 = (Disposable) obj;
                LoadCallback loadCallback2 = this.presenter.adapter;
                if (loadCallback2 != null) {
                    loadCallback2.onEmpty();
                    return;
                }
                return;
            default:
                // Covers kind 5 from loadMissionDetail and any other unlisted number.
                Disposable disposable6 = (Disposable) obj;
                ValueCallback valueCallback = this.presenter.detailView;
                if (valueCallback != null) {
                    valueCallback.showLoading();
                    return;
                }
                return;
        }
    }
}
