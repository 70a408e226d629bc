/*
 * Applies countdown events to OtpChallengeFragment, with kind choosing the event: 0 shows the
 * seconds left for a tick, 1 handles an error, and any other value handles the subscription. The
 * value is cast to Long, Throwable or Disposable to match, so a consumer given the wrong kind
 * fails with ClassCastException.
 */
package loyalty.auth.ui;

import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import my.com.pritavik.R;

public final class OtpFragmentConsumer implements Consumer
{
    public final int kind;
    public final OtpChallengeFragment fragment;

    public OtpFragmentConsumer(final OtpChallengeFragment _fragment, final int _kind)
    {
        kind = _kind;
        fragment = _fragment;
    }

    @Override
    public final void accept(Object value)
    {
        final OtpChallengeFragment f = fragment;

        switch (kind)
        {
            case 0:
            {
                // With resendCooldownSec at 30, tick 5 shows "25".
                final Long l = (Long)value;

                f.countdownText.setText(
                        f.getString(
                                R.string.auth_phone_otp_resend_countdown,
                                Integer.toString(f.resendCooldownSec - l.intValue())
                        )
                );
                break;
            }
            case 1:
            {
                // The error itself is not shown; the resend button replaces the countdown so the
                // user can ask for a code again.
                final Throwable e = (Throwable)value;

                f.countdownText.setVisibility(View.GONE);
                f.resendButton.setVisibility(View.VISIBLE);
                break;
            }
            default:
            {
                // Runs when the countdown is subscribed: it hides resend and shows the full
                // cooldown before the first tick.
                final Disposable d = (Disposable)value;

                f.resendButton.setVisibility(View.GONE);
                f.countdownText.setText(
                        f.getString(
                                R.string.auth_phone_otp_resend_countdown,
                                Integer.toString(f.resendCooldownSec)
                        )
                );
                f.countdownText.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
