package presenter;

import android.view.View;

import app.loyalty.history.CardHistoryFragment;
import app.loyalty.history.CreditTopUpFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * What a membership screen shows when one of its requests starts (merged onSubscribe lambdas).
 * Kind 0: one card's transactions, 1: all cards' transactions (both show the list's loading bar),
 * 2: expiring credits (the page progress), 3: top-up messages (the top-up screen's loading state).
 */
public final class PresenterAction implements Consumer<Disposable> {
    public final ChallengePresenter presenter;
    public final int kind;

    public PresenterAction(ChallengePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Disposable disposable) {
        Object view = presenter.view;
        if (view == null) {
            return;
        }
        switch (kind) {
            case 0:
            case 1: {
                CardHistoryFragment fragment = (CardHistoryFragment) view;
                if (fragment.loadingBar != null) {
                    fragment.loadingBar.setVisibility(View.VISIBLE);
                }
                if (fragment.alertView != null) {
                    fragment.alertView.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                CardHistoryFragment fragment = (CardHistoryFragment) view;
                if (fragment.pageProgress != null) {
                    fragment.pageProgress.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                ((CreditTopUpFragment) view).showLoading();
        }
    }
}
