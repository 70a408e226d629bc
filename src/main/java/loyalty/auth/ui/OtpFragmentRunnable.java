/*
 * Ends a resend countdown by hiding its text and showing the resend button, on one of three
 * fragment types chosen by kind: 0 for OtpChallengeFragment, 1 for PhoneChallengeFragment, and any
 * other value for PhoneChallengeFragment2. The target is cast to the type that kind names, so a
 * mismatched pair throws ClassCastException.
 */
package loyalty.auth.ui;

import android.view.View;

import base.BaseFragment;
import io.reactivex.functions.Action;

public final class OtpFragmentRunnable implements Action
{
    public final int kind;
    public final BaseFragment target;

    public OtpFragmentRunnable(final BaseFragment _target, final int _kind)
    {
        kind = _kind;
        target = _target;
    }

    @Override public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                final OtpChallengeFragment b1 = (OtpChallengeFragment)target;

                b1.countdownText.setVisibility(View.GONE);
                b1.resendButton.setVisibility(View.VISIBLE);
                break;
            }
            case 1:
            {
                final PhoneChallengeFragment b1 = (PhoneChallengeFragment)target;

                b1.countdownText.setVisibility(View.GONE);
                b1.resendButton.setVisibility(View.VISIBLE);
                break;
            }
            default:
            {
                // This type exposes its countdown as countdownView rather than countdownText.
                final PhoneChallengeFragment2 b1 = (PhoneChallengeFragment2)target;

                b1.countdownView.setVisibility(View.GONE);
                b1.resendButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
