/*
 * Routes a click on a CreditTopUpFragment view to one of three actions, chosen by the integer
 * fixed at construction, so one listener class can serve several buttons.
 */
package app.loyalty.history;

import android.view.View;

import errors.SessionExpiredException;

import presenter.ChallengePresenter;

public final class ActionClickListener implements View.OnClickListener {
    // 0 validates the inputs, 1 reloads the amounts and messages, anything else navigates back.
    public final int mode;
    public final CreditTopUpFragment owner;

    public ActionClickListener(CreditTopUpFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.validateInputs();
                return;
            case 1:
                CreditTopUpFragment creditTopUpFragment = this.owner;
                // Without a session nothing is reloaded. A SessionExpiredException is
                // shown instead.
                if (creditTopUpFragment.hasSession()) {
                    ChallengePresenter challengePresenter = creditTopUpFragment.presenter;
                    if (challengePresenter != null) {
                        // A presenter is needed to reload. If a session exists but the presenter
                        // is still null, the click does nothing and no error is shown.
                        creditTopUpFragment.refreshAmounts();
                        return;
                    }
                    return;
                }
                creditTopUpFragment.showError(new SessionExpiredException());
                return;
            default:
                // Hands the click to the hosting activity's back handling, so the result is the
                // same as pressing the system back key.
                this.owner.getActivity().onBackPressed();
                return;
        }
    }
}
