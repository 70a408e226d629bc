/*
 * Puts a screen into its loading state when a load subscribes. kind picks the target: 0 the
 * presenter's secondaryFragment, 1 its listener, and any other value its primaryFragment.
 * StoreListingPresenter uses kind 1 in loadStore and kind 0 in loadStores. Each branch reads its
 * target at call time and does nothing when it is null.
 */
package app.store.listing2;

import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.google.android.material.chip.ChipGroup;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import config.RemoteConfig;
import app.store.callback.StoreListingCallback;

public final class StoreLoadingConsumer implements Consumer {
    /**
     * Picks the target in accept: 0, 1 or any other value.
     */
    public final int kind;

    public final StoreListingPresenter presenter;

    public StoreLoadingConsumer(StoreListingPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a Disposable, as doOnSubscribe supplies; anything else throws
        // ClassCastException.
        Disposable disposable = (Disposable) obj;
        switch (kind) {
            case 0:
                // Store list: progress is shown while search, list and alert are hidden, and
                // StoreListingSubscriber shows them again according to the result.
                StoreListingFragment secondaryFragment = presenter.secondaryFragment;
                if (secondaryFragment != null) {
                    View view4 = secondaryFragment.progressBar;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    }
                    View view5 = secondaryFragment.searchInput;
                    if (view5 != null) {
                        view5.setVisibility(View.GONE);
                    }
                    View view6 = secondaryFragment.storeRecyclerView;
                    if (view6 != null) {
                        view6.setVisibility(View.GONE);
                    }
                    View view7 = secondaryFragment.searchContainer;
                    if (view7 != null) {
                        view7.setVisibility(View.GONE);
                    }
                    AlertView alertView2 = secondaryFragment.alertView;
                    if (alertView2 != null) {
                        alertView2.hide();
                    }
                }
                return;
            case 1:
                StoreListingCallback listener = presenter.listener;
                if (listener != null) {
                    listener.showLoading();
                }
                return;
            default:
                StoreListingFragment primaryFragment = presenter.primaryFragment;
                if (primaryFragment != null) {
                    View view = primaryFragment.secondaryProgressBar;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    AlertView alertView = primaryFragment.secondaryAlertView;
                    if (alertView != null) {
                        alertView.hide();
                    }
                    // Hides the chip container and removes the previous load's chips. The tag
                    // success path only adds chips, so without this they would stack up.
                    if (RemoteConfig.get(":loyalty:store:filterStoreByTagChips", false)) {
                        View view2 = primaryFragment.queryContainer;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }
                        ChipGroup chipGroup = primaryFragment.queryChipGroup;
                        if (chipGroup != null) {
                            chipGroup.removeAllViews();
                        }
                    }
                    // The clear button stays hidden until the tag success path shows it for a
                    // non-empty list.
                    if (RemoteConfig.get(":loyalty:store:filterStoreByCheckbox", false)) {
                        View view3 = primaryFragment.clearButton;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
