/*
 * Routes the outcome of one Maybe load to a screen. kind picks both the class that presenter is
 * cast to and the view that is told: 0 a StoreListingPresenter's listener, 1 a news content
 * screen, 2 a menu screen, and any other value a campaign detail screen. Each callback reads that
 * view from the presenter when it fires and does nothing if it is null. By the Maybe contract,
 * only one of onSuccess, onError or onComplete runs per subscription.
 */
package app.store.listing2;

import android.view.View;

import app.campaign.presenter.CampaignPresenter;
import app.dispatch.ScreenPresenter;
import app.menu.MenuScreen;
import app.news.NewsMessage;
import app.presenter.Presenter;
import app.rewards2.CampaignDetailFragment;
import io.reactivex.observers.DisposableMaybeObserver;
import app.store.callback.StoreListingCallback;
import storemodel.Store;
import app.vouchers.Campaign;
import callback.LoadingView;
import news.ActionClickListener;
import news.NewsContentFragment;

public final class ResultSubscriber extends DisposableMaybeObserver {
    /**
     * Selects the branch in all three callbacks. It must agree with the presenter's class, since
     * each branch casts presenter and a mismatch throws ClassCastException.
     */
    public final int kind;

    public final Presenter presenter;

    public ResultSubscriber(Presenter presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    /**
     * An empty Maybe lands here. Kind 0 forwards completion to the listener, kind 1 treats the
     * missing message as an error, kind 2 ignores it, and the default branch shows the campaign
     * screen with a null campaign.
     */
    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                StoreListingCallback callback2 = ((StoreListingPresenter) presenter).listener;
                if (callback2 != null) {
                    callback2.onComplete();
                    return;
                }
                return;
            case 1:
                NewsContentFragment fragment = (NewsContentFragment) ((ScreenPresenter) presenter).view;
                if (fragment != null) {
                    fragment.showError();
                    return;
                }
                return;
            case 2:
                return;
            default:
                CampaignDetailFragment fragment2 = (CampaignDetailFragment) ((CampaignPresenter) presenter).loadingView;
                if (fragment2 != null) {
                    fragment2.showCampaign((Campaign) null);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 and the default branch pass the throwable on unchanged. Kind 1 builds its own alert
     * from th.getMessage() with an OK action, and kind 2 drops the error.
     */
    @Override
    public final void onError(Throwable th) {
        switch (kind) {
            case 0:
                StoreListingCallback callback2 = ((StoreListingPresenter) presenter).listener;
                if (callback2 != null) {
                    callback2.showError(th);
                    return;
                }
                return;
            case 1:
                NewsContentFragment fragment = (NewsContentFragment) ((ScreenPresenter) presenter).view;
                if (fragment != null) {
                    // Progress and content are hidden first, so the alert is the only thing left
                    // on screen.
                    fragment.progressBar.hide();
                    fragment.scrollView.setVisibility(View.GONE);
                    fragment.alertView.showWithPositive(th.getMessage(), fragment.getString(R.string.alert_ok), new ActionClickListener(fragment, 1));
                    return;
                }
                return;
            case 2:
                return;
            default:
                LoadingView loadingView2 = ((CampaignPresenter) presenter).loadingView;
                if (loadingView2 != null) {
                    ((CampaignDetailFragment) loadingView2).showError(th);
                    return;
                }
                return;
        }
    }

    /**
     * obj is cast per kind: Store for 0, NewsMessage for 1 and 2, and Campaign otherwise. A value
     * of another type throws ClassCastException.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                Store store = (Store) obj;
                StoreListingCallback callback2 = ((StoreListingPresenter) presenter).listener;
                if (callback2 != null) {
                    callback2.showStore(store);
                    return;
                }
                return;
            case 1:
                NewsMessage message = (NewsMessage) obj;
                NewsContentFragment fragment = (NewsContentFragment) ((ScreenPresenter) presenter).view;
                if (fragment != null) {
                    fragment.showNews(message);
                    return;
                }
                return;
            case 2:
                NewsMessage message2 = (NewsMessage) obj;
                MenuScreen menu = (MenuScreen) ((ScreenPresenter) presenter).view;
                if (menu != null) {
                    menu.onNewsLoaded(message2);
                    return;
                }
                return;
            default:
                Campaign campaign = (Campaign) obj;
                LoadingView loadingView = ((CampaignPresenter) presenter).loadingView;
                if (loadingView != null) {
                    ((CampaignDetailFragment) loadingView).showCampaign(campaign);
                    return;
                }
                return;
        }
    }

    private final void onFailed(Throwable th) {
    }

    private final void onSubscribed() {
    }
}
