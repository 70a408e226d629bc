/*
 * Handles clicks for PhoneChallengeFragment, chosen by kind: 0 verifies the typed code and any
 * other value calls resendOtp, the reverse of OtpFragmentClickListener's numbering. Verification
 * sends the identifier, the stored account number and the trimmed code as a DeviceAuthRequest. It
 * maps the Maybe reply through MappingFunctions and FallbackFunctions on the IO pool and delivers
 * it on the main thread to a ChallengeVerificationObserver, which also receives those three
 * values.
 */
package loyalty.auth.ui;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.exceptions.Exceptions;
import handlers.ChallengeSubscribeConsumer;
import handlers.ChallengeVerificationObserver;
import app.main.CallbackAdapter;
import io.reactivex.internal.functions.Functions;
import lambdas.FallbackFunctions;
import lambdas.MappingFunctions;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import maybe.MaybeOperator;
import maybe.MaybeSubscribeHook;
import observers.SchedulingObserver;
import presenters.ChallengePresenter;
import app.auth2.AuthRepository;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import com.obtevia.loyalty2.auth.repository.service.dto.DeviceAuthRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.OtpDetails;

import my.com.pritavik.R;

public final class PhoneChallengeClickListener implements View.OnClickListener
{
    public final int kind;
    public final PhoneChallengeFragment fragment;

    public PhoneChallengeClickListener(final PhoneChallengeFragment _fragment, final int _kind)
    {
        kind = _kind;
        fragment = _fragment;
    }

    @Override
    public final void onClick(final View v)
    {
        switch (kind)
        {
            case 0:
            {
                final PhoneChallengeFragment f = fragment;

                // Nothing happens when either input view is missing; an empty field only shows the
                // error below.
                if (f.phoneInput != null && f.phoneInputLayout != null)
                {
                    if (TextUtils.isEmpty(f.phoneInput.getText()))
                    {
                        f.phoneInputLayout.setError(f.getString(R.string.auth_enter_phone_number));
                    }
                    else
                    {
                        f.phoneInputLayout.setError(null);

                        com.bumptech.glide.c_2.h(f.requireActivity());

                        final ChallengePresenter presenter = f.presenter;
                        String challengeId = f.challengeId;
                        String maskedPhone = "";

                        // A null identifier or account number becomes an empty string; maskedPhone
                        // stays null until onResult has stored an account number.
                        if (challengeId == null)
                        {
                            challengeId = "";
                        }

                        final String storedPhone = f.maskedPhone;

                        if (storedPhone != null)
                        {
                            maskedPhone = storedPhone;
                        }

                        // Trimmed, so a field of only spaces is sent as an empty code.
                        final String code = f.phoneInput.getText().toString().trim();

                        final AuthRepository repository = (AuthRepository)((CallbackAdapter)presenter.repository).target;
                        final DeviceAuthRequest request = new DeviceAuthRequest(challengeId, maskedPhone, code);
                        final Maybe<OtpDetails> response = repository.service.verifyBypassRegistration(request);
                        final MappingFunctions mapper = new MappingFunctions(20);
                        final MaybeOperator mapped = new MaybeOperator(response, mapper, 0);
                        final FallbackFunctions fallback = new FallbackFunctions(20);
                        final Maybe scheduled = new MaybeOperator(mapped, fallback, 2).subscribeOn(Schedulers.io());
                        // Kind 1 marks this subscription as the verification, where resendOtp uses
                        // kind 0; the hook runs the consumer on subscribe and uses an empty action
                        // on dispose.
                        final ChallengeSubscribeConsumer onSubscribe = new ChallengeSubscribeConsumer(presenter, 1);
                        final Maybe hooked = new MaybeSubscribeHook(scheduled, onSubscribe, Functions.EMPTY_ACTION);
                        final Scheduler mainThread = AndroidSchedulers.mainThread();
                        final ChallengeVerificationObserver observer = new ChallengeVerificationObserver(presenter, challengeId, maskedPhone, code);

                        // Runs the verification on the IO pool and delivers the result on the main thread
                        try
                        {
                            // Unlike the Single paths, there is no inner wrapping here: a
                            // NullPointerException passes through and anything else goes to
                            // Exceptions.propagate.
                            hooked.subscribe(new SchedulingObserver(observer, mainThread, 0));
                        }
                        catch (NullPointerException e)
                        {
                            throw e;
                        }
                        catch (Throwable e)
                        {
                            throw Exceptions.propagate(e);
                        }

                        // Registered with the presenter only after subscribe returned normally.
                        presenter.disposables.add(observer);
                    }
                }
                break;
            }
            default:
            {
                fragment.resendOtp();
                break;
            }
        }
    }
}
