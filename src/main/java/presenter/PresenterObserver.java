/*
 * Receives one Single result and routes it to the membership screen held by the presenter. The
 * observer is itself the Disposable it hands out: the AtomicReference holds the upstream
 * subscription, so ChallengePresenter adds it to its CompositeDisposable and disposing either one
 * cancels the request. Both terminal callbacks mark it disposed first, then read presenter.view,
 * which the presenter's dispose() has nulled if the screen is gone. kind then picks the cast and
 * the screen method.
 */
package presenter;

import android.view.View;

import app.loyalty.PointsSummary;
import app.loyalty.history.CardHistoryFragment;
import app.loyalty.history.CreditTopUpFragment;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands a membership request's result to its screen (merged observers). Kind 0: all cards'
 * transactions, 3: one card's transactions (both to the history list), 1: expiring credits (the
 * history screen's title and subtitle), 2: top-up messages (the top-up screen).
 */
public final class PresenterObserver extends AtomicReference<Disposable>
        implements SingleObserver<Object>, Disposable {
    public final ChallengePresenter presenter;
    public final int kind;

    public PresenterObserver(ChallengePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce stores only the first subscription; a second one is disposed straight away and
        // reported, and one arriving after dispose() is cancelled.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void onSuccess(Object value) {
        // lazySet marks the request finished, so isDisposed reports true and a later dispose() has
        // nothing to cancel.
        lazySet(DisposableHelper.DISPOSED);
        Object view = presenter.view;
        if (view == null) {
            return;
        }
        switch (kind) {
            case 1: {
                CardHistoryFragment fragment = (CardHistoryFragment) view;
                PointsSummary summary = (PointsSummary) value;
                if (fragment.pageProgress != null) {
                    fragment.pageProgress.setVisibility(View.GONE);
                }
                if (fragment.titleText != null) {
                    // Locale.US fixes the decimal point whatever the device locale: an amount of
                    // 12.5 shows as "12.50".
                    fragment.titleText.setText(String.format(Locale.US, "%.2f", summary.amount));
                    fragment.titleText.setVisibility(View.VISIBLE);
                }
                if (fragment.subtitleText != null) {
                    fragment.subtitleText.setText(summary.label);
                    fragment.subtitleText.setVisibility(summary.label == null ? View.GONE : View.VISIBLE);
                }
                return;
            }
            case 2:
                ((CreditTopUpFragment) view).onLoaded((List) value);
                return;
            // Kinds 0 and 3, and any other value, land here and treat the result as the
            // transaction list.
            default:
                ((CardHistoryFragment) view).showTransactions((List) value);
        }
    }

    @Override
    public final void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        Object view = presenter.view;
        if (view == null) {
            return;
        }
        switch (kind) {
            case 1: {
                // The credits panel just stays empty; the transaction list reports its own errors.
                CardHistoryFragment fragment = (CardHistoryFragment) view;
                if (fragment.pageProgress != null) {
                    fragment.pageProgress.setVisibility(View.GONE);
                }
                return;
            }
            case 2:
                ((CreditTopUpFragment) view).showError(e);
                return;
            default:
                ((CardHistoryFragment) view).showError(e);
        }
    }

    @Override
    public final void dispose() {
        // Swaps in the DISPOSED marker and disposes the stored subscription; calling it again does
        // nothing.
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
