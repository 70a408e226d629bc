/*
 * Applies countdown events to PhoneChallengeFragment by kind: 0 writes the seconds left for a
 * tick, 1 handles an error, and any other value handles the subscription. The value is cast to
 * Long, Throwable or Disposable accordingly, so a consumer given the wrong kind throws
 * ClassCastException.
 */
package loyalty.auth.ui;

import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import my.com.pritavik.R;

public final class PhoneChallengeConsumer implements Consumer
{
    public final int kind;
    public final PhoneChallengeFragment fragment;

    public PhoneChallengeConsumer(final PhoneChallengeFragment _fragment, final int _kind)
    {
        kind = _kind;
        fragment = _fragment;
    }

    @Override
    public final void accept(Object value)
    {
        final PhoneChallengeFragment f = fragment;

        switch (kind)
        {
            case 0:
            {
                final Long l = (Long)value;

                // Seconds left are resendCooldownSec minus the tick; with 30, tick 0 arrives one
                // second after subscribing and the text still reads 30.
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
                final Throwable e = (Throwable)value;

                // The error itself is dropped; the resend button comes back so a new code can be
                // requested.
                f.countdownText.setVisibility(View.GONE);
                f.resendButton.setVisibility(View.VISIBLE);
                break;
            }
            default:
            {
                final Disposable d = (Disposable)value;

                // Shows the full cooldown as soon as the countdown is subscribed, before any tick
                // arrives.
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
