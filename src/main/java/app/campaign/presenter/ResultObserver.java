/*
 * Delivers a presenter's Single outcome to the presenter's current view callbacks, with kind
 * choosing the target: 0 the RewardListingFragment, 1 and 2 the LoadCallback adapter, 3 the detail
 * ValueCallback, and every other value the ListCallback listener. Each branch reads the presenter
 * field at delivery time and does nothing when it is null, which is how
 * CampaignPresenter.dispose() silences results that arrive late.
 */
package app.campaign.presenter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.obtevia.design.widget.alert.AlertView;

import loyalty.adapter.LoyaltyAdapter;

import app.rewards2.RewardListingFragment;


import io.reactivex.observers.DisposableSingleObserver;

import config.RemoteConfig;

import app.vouchers.Promotion;
import app.vouchers.VoucherItem;

import callback.ListCallback;
import callback.LoadCallback;
import callback.ValueCallback;

import java.util.ArrayList;
import java.util.List;

public final class ResultObserver extends DisposableSingleObserver {
    /**
     * The same kind selects matching branches in onError and onSuccess, so one observer always
     * reports to one target.
     */
    public final int kind;
    public final CampaignPresenter presenter;

    public ResultObserver(CampaignPresenter presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override // DisposableSingleObserver
    public final void onError(Throwable th) {
        // Error branches forward the Throwable unchanged; kind 0 leaves the display of the error
        // to the fragment's showError.
        switch (this.kind) {
            case 0:
                RewardListingFragment rewardListingFragment = this.presenter.fragment;
                if (rewardListingFragment != null) {
                    rewardListingFragment.showError(th);
                    return;
                }
                return;
            case 1:
                LoadCallback loadCallback = this.presenter.adapter;
                if (loadCallback != null) {
                    loadCallback.onError(th);
                    return;
                }
                return;
            case 2:
                LoadCallback loadCallback2 = this.presenter.adapter;
                if (loadCallback2 != null) {
                    loadCallback2.onError(th);
                    return;
                }
                return;
            case 3:
                ValueCallback valueCallback = this.presenter.detailView;
                if (valueCallback != null) {
                    valueCallback.showErrorAlert(th);
                    return;
                }
                return;
            default:
                ListCallback listCallback = this.presenter.listener;
                if (listCallback != null) {
                    listCallback.onError2(th);
                    return;
                }
                return;
        }
    }

    @Override // DisposableSingleObserver
    public final void onSuccess(Object obj) {
        CampaignPresenter campaignPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                RewardListingFragment rewardListingFragment = campaignPresenter.fragment;
                if (rewardListingFragment != null) {
                    ContentLoadingProgressBar contentLoadingProgressBar = rewardListingFragment.progressBar;
                    if (contentLoadingProgressBar != null) {
                        contentLoadingProgressBar.hide();
                    }
                    AlertView alertView = rewardListingFragment.alertView;
                    if (alertView != null) {
                        alertView.hide();
                    }
                    // items is cleared before addAll, so each load replaces the previous list
                    // instead of appending; sections is cleared too and rebuilt from items below.
                    LoyaltyAdapter loyaltyAdapter = rewardListingFragment.adapter;
                    ((ArrayList) loyaltyAdapter.items).clear();
                    ((ArrayList) loyaltyAdapter.items).addAll(list);
                    ((ArrayList) loyaltyAdapter.sections).clear();
                    // No filters means every item is shown; otherwise an item is kept only when
                    // filters contains its status. Example: statuses A, B, A with filters [A] give
                    // two section entries, with filters [] all three.
                    ArrayList arrayList2 = (ArrayList) loyaltyAdapter.filters;
                    if (arrayList2.size() == 0) {
                        ((ArrayList) loyaltyAdapter.sections).addAll((ArrayList) loyaltyAdapter.items);
                        loyaltyAdapter.notifyDataSetChanged();
                    } else {
                        for (VoucherItem voucherItem : (ArrayList<VoucherItem>) loyaltyAdapter.items) {
                            if (arrayList2.contains(voucherItem.status)) {
                                ((ArrayList) loyaltyAdapter.sections).add(voucherItem);
                            }
                        }
                        loyaltyAdapter.notifyDataSetChanged();
                    }
                    // An empty result after filtering picks one of two empty states by the
                    // remote-config flag; a non-empty result goes straight to the emptyLayout
                    // update.
                    if (((ArrayList) rewardListingFragment.adapter.sections).size() == 0) {
                        boolean booleanValue = ((Boolean) RemoteConfig.get(":loyalty:reward:showEmptyRewardBackground-drawable", Boolean.FALSE)).booleanValue();
                        // Flag true: errorLayout is shown with the configured background drawable
                        // and a fixed string resource, then the method returns, so emptyLayout
                        // keeps its current visibility.
                        if (booleanValue) {
                            View view = rewardListingFragment.errorLayout;
                            if (view != null) {
                                view.setVisibility(0);
                            }
                            ImageView imageView = rewardListingFragment.errorImage;
                            if (imageView != null) {
                                // A missing config value yields null, which clears the image.
                                imageView.setImageDrawable((Drawable) RemoteConfig.get(":loyalty:reward:backgroundDefault-drawable", null));
                            }
                            TextView textView = rewardListingFragment.errorText;
                            if (textView != null) {
                                textView.setText(2132017649);
                            }
                            return;
                        } else {
                            View view2 = rewardListingFragment.errorLayout;
                            if (view2 != null) {
                                view2.setVisibility(8);
                            }
                            AlertView alertView2 = rewardListingFragment.alertView;
                            if (alertView2 != null) {
                                alertView2.showDescription(rewardListingFragment.getString(2132017653));
                            }
                        }
                    }
                    // Every path that does not return early reaches here; emptyLayout is visible
                    // only when the sections are empty.
                    View view3 = rewardListingFragment.emptyLayout;
                    if (view3 != null) {
                        view3.setVisibility(((ArrayList) rewardListingFragment.adapter.sections).size() == 0 ? 0 : 8);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Kinds 1 and 2 behave identically, passing the list unchanged to
                // adapter.onLoaded.
                List list1 = (List) obj;
                LoadCallback loadCallback = campaignPresenter.adapter;
                if (loadCallback != null) {
                    loadCallback.onLoaded(list1);
                    return;
                }
                return;
            case 2:
                List list2 = (List) obj;
                LoadCallback loadCallback2 = campaignPresenter.adapter;
                if (loadCallback2 != null) {
                    loadCallback2.onLoaded(list2);
                    return;
                }
                return;
            case 3:
                Promotion promotion = (Promotion) obj;
                ValueCallback valueCallback = campaignPresenter.detailView;
                if (valueCallback != null) {
                    valueCallback.showCatalogue(promotion);
                    return;
                }
                return;
            default:
                // Covers kind 4 and any other unlisted number.
                List list3 = (List) obj;
                ListCallback listCallback = campaignPresenter.listener;
                if (listCallback != null) {
                    listCallback.onItems(list3);
                    return;
                }
                return;
        }
    }
}
