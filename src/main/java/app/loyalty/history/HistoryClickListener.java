/*
 * Maps a click on CardHistoryFragment's alert button to a retry or to the login screen, chosen by
 * the mode given at construction.
 */
package app.loyalty.history;

import android.view.View;

import config.RemoteConfig;

public final class HistoryClickListener implements View.OnClickListener {
    // 0 reloads the expiring credits, 1 handles an expired session, anything else reloads the transactions.
    public final int mode;
    public final CardHistoryFragment owner;

    public HistoryClickListener(CardHistoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.loadExpiringCredits();
                return;
            case 1:
                // Opens login with the fragment's context. requireContext throws if the fragment
                // is not attached.
                RemoteConfig.navigator.openLogin(this.owner.requireContext());
                return;
            default:
                this.owner.loadTransactions();
                return;
        }
    }
}
