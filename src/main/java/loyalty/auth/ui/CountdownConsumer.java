/*
 * Drives the resend-countdown UI of PhoneChallengeFragment2 as one RxJava Consumer whose behaviour
 * depends on the action index. Action 0 turns a tick count into the remaining seconds shown, and
 * action 1 handles an error by swapping the countdown for the resend button. Any other action
 * handles the subscription by hiding the button and showing the full cooldown.
 */
package loyalty.auth.ui;

import android.view.View;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class CountdownConsumer implements Consumer {

    public final int action;
    public final PhoneChallengeFragment2 fragment;

    public CountdownConsumer(PhoneChallengeFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        final int i = action;
        PhoneChallengeFragment2 fragment = this.fragment;
        switch (i) {
            case 0:
                Long nTicks = (Long) obj;
                // Remaining seconds are the cooldown minus the tick value; with resendCooldownSec
                // 30 and tick 4 the text shows 26.
                int remaining = fragment.resendCooldownSec - nTicks.intValue();
                fragment.countdownView.setText(fragment.getString(R.string.xp_au_try_again_s, Integer.toString(remaining)));
                break;
            case 1:
                // The error itself is not used; any failure of the timer simply restores the
                // resend button.
                Throwable unused = (Throwable) obj;
                fragment.countdownView.setVisibility(View.GONE);
                fragment.resendButton.setVisibility(View.VISIBLE);
                break;
            default:
                Disposable disposable = (Disposable) obj;
                fragment.resendButton.setVisibility(View.GONE);
                fragment.countdownView.setText(fragment.getString(R.string.xp_au_try_again_s, Integer.toString(fragment.resendCooldownSec)));
                fragment.countdownView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
