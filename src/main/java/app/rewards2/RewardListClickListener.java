/*
 * Handles clicks from the reward listing screen, and the action code chosen at construction
 * decides what a click does. Action 0 redeems the code typed into the fragment's search input,
 * action 1 opens login, and any other value reloads the list. The redeem path runs the voucher API
 * call on the io scheduler with a CacheClearTask on the repository attached. It delivers the
 * result on the main thread to a ResultCallback, which is registered in the presenter's
 * disposables so that disposing the presenter ends it.
 */
package app.rewards2;

import android.view.View;
import android.widget.Toast;

import app.rewards.RedeemVoucherRequest;
import app.auth.ResultCallback;
import common.CommonUtils;
import completable.CompletableOperator;
import completable.CompletablePeek;
import completable.ObserveOnObserver;
import config.RemoteConfig;
import mapping.FunctionHandler;
import errors.AuthException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import app.dispatch.ScreenPresenter;
import io.reactivex.schedulers.Schedulers;
import app.vouchers.CacheClearTask;
import app.vouchers.VoucherRepository;

import com.google.android.material.textfield.TextInputEditText;

public final class RewardListClickListener implements View.OnClickListener {

    /**
     * RewardListingFragment uses 0 for the search button, 1 for the session-expired alert and 2
     * for the retry alert.
     */
    public final int action;
    public final RewardListingFragment fragment;

    public RewardListClickListener(RewardListingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                RewardListingFragment f = fragment;
                TextInputEditText searchInput = f.searchInput;

                // searchInput is null when the inflated layout has no such view, so the click logs
                // the error and shows a toast instead of redeeming.
                if (searchInput == null) {
                    RemoteConfig.logError("rewardListing", "Failed to redeem code", new AuthException("vRedemptionCode view is null", null));
                    Toast.makeText(f.requireActivity(), 2132017674, Toast.LENGTH_SHORT).show();
                    break;
                }

                // The input is trimmed, so a code of only spaces is treated as empty and only
                // produces a toast.
                String code = searchInput.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(f.requireActivity(), 2132017648, Toast.LENGTH_SHORT).show();
                    break;
                }

                ScreenPresenter redeemPresenter = f.redeemPresenter;
                String token = f.getSession().getToken();
                // This cast assumes the redeem presenter was built over a VoucherRepository, as
                // RewardListingFragment.onAttach does.
                VoucherRepository store = (VoucherRepository) redeemPresenter.repository;

                RedeemVoucherRequest request = new RedeemVoucherRequest(code);
                Completable redeemCall = store.api.redeemVoucher(token, request);
                CacheClearTask clearCache = new CacheClearTask(store, 1);
                io.reactivex.functions.Consumer emptyConsumer = Functions.emptyConsumer();
                // The redeem call is wrapped with the repository's CacheClearTask, passed as the
                // action, and an empty consumer for the other hook.
                CompletablePeek afterRedeem = new CompletablePeek(redeemCall, emptyConsumer, clearCache);
                FunctionHandler errorHandler = new FunctionHandler(21);
                // subscribeOn moves the network call off the main thread.
                Completable background = new CompletableOperator(afterRedeem, errorHandler, 1).subscribeOn(Schedulers.io());

                MultiTaskHandler onRedeemed = new MultiTaskHandler(12, redeemPresenter);
                Action emptyAction = Functions.EMPTY_ACTION;
                CompletableSource mapped = new CompletablePeek(background, onRedeemed, emptyAction);
                Scheduler mainThread = AndroidSchedulers.mainThread();
                ResultCallback rewardSub = new ResultCallback(redeemPresenter, 6);
                try {
                    mapped.subscribe(new ObserveOnObserver(rewardSub, mainThread));
                } catch (NullPointerException xactExp) {
                    throw xactExp;
                } catch (Throwable unknown) {
                    Exceptions.throwIfFatal(unknown);
                    io.reactivex.plugins.RxJavaPlugins.onError(unknown);
                    NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    npe.initCause(unknown);
                    throw npe;
                }
                // Adding the callback to the presenter's disposables lets onDestroyView cancel a
                // redeem that is still running.
                redeemPresenter.disposables.add(rewardSub);

                break;
            }
            case 1:
                RemoteConfig.navigator.openLogin(fragment);
                break;
            default:
                fragment.loadRewards();
        }
    }
}
