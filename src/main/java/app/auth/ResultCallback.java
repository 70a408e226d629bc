package app.auth;

import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dispatch.ScreenPresenter;
import app.rewards2.RewardListingFragment;
import io.reactivex.observers.DisposableCompletableObserver;
import menus.MenuListener;
import my.com.pritavik.R;
import my.com.pritavik.activity.HomeActivity;

/**
 * Outcome of a presenter's completable call, chosen by kind. Kind 4: the server logout started
 * from Home (DialogClickHandler); the presenter's view is the HomeActivity. Kind 6: a redemption
 * code sent from the reward list (RewardListClickListener); the view is that RewardListingFragment.
 */
public final class ResultCallback extends DisposableCompletableObserver {
    public final ScreenPresenter presenter;
    public final int kind;

    public ResultCallback(ScreenPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 4: {
                MenuListener home = (MenuListener) presenter.view;
                if (home != null) {
                    home.performLogout();
                }
                return;
            }
            case 6: {
                RewardListingFragment fragment = (RewardListingFragment) presenter.view;
                if (fragment == null) {
                    return;
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                // The code is used up: clear it and load the list again, which now holds the new
                // reward (the caches were cleared when the call completed).
                if (fragment.searchInput != null) {
                    fragment.searchInput.setText(null);
                }
                Toast.makeText(fragment.requireContext(), R.string.reward_code_redeemed, Toast.LENGTH_SHORT).show();
                fragment.loadRewards();
                return;
            }
            default:
                throw new IllegalStateException("No completion handling for kind " + kind);
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (kind) {
            case 4: {
                // The member stays signed in; the failure is shown over Home.
                HomeActivity home = (HomeActivity) presenter.view;
                if (home == null) {
                    return;
                }
                if (home.progressDialog != null) {
                    home.progressDialog.dismiss();
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(home);
                builder.setMessage(error.getMessage());
                builder.setPositiveButton(R.string.generic_ok, null);
                builder.setCancelable(true);
                builder.show();
                return;
            }
            case 6: {
                RewardListingFragment fragment = (RewardListingFragment) presenter.view;
                if (fragment == null) {
                    return;
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                // The code stays in the field so the member can correct it.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                builder.setTitle(R.string.reward_code_failed);
                builder.setMessage(error.getMessage());
                builder.setPositiveButton(R.string.reward_alert_button_dismiss, null);
                builder.setCancelable(true);
                builder.show();
                return;
            }
            default:
                throw new IllegalStateException("No error handling for kind " + kind, error);
        }
    }
}
