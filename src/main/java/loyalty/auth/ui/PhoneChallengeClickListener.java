package loyalty.auth.ui;

import android.text.TextUtils;
import android.view.View;

import errors.ExceptionHelper;
import handlers.ChallengeSubscribeConsumer;
import handlers.ChallengeVerificationObserver;
import holder.ValueHolder;
import internal.FunctionConstants;
import lambdas.FallbackFunctions;
import lambdas.MappingFunctions;
import mainthread.LooperScheduler;
import mainthread.MainThreadSchedulers;
import maybe.MaybeOperator;
import maybe.MaybeSubscribeHook;
import maybe.ScheduledObserver;
import presenter.ChallengePresenter;
import repository.DefaultAuthRepository;
import rx.MaybeTask;
import schedulers.SchedulerPool;

import com.obtevia.loyalty2.auth.repository.service.dto.ChallengeOtpVerification;
import com.obtevia.loyalty2.auth.repository.service.dto.ChallengeVerificationResponse;

import my.com.pritavik.R;

/**
 * Buttons of PhoneChallengeFragment. Unlike OtpFragmentClickListener, kind 0 here submits the code
 * and any other kind resends it.
 */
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

                if (f.phoneInput != null && f.phoneInputLayout != null)
                {
                    // Empty input is flagged on the layout and nothing is sent.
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

                        // A null id becomes an empty string, so the verification request never
                        // carries null.
                        if (challengeId == null)
                        {
                            challengeId = "";
                        }

                        // maskedPhone is filled by onResult. Until then the empty default is sent.
                        final String storedPhone = f.maskedPhone;

                        if (storedPhone != null)
                        {
                            maskedPhone = storedPhone;
                        }

                        final String code = f.phoneInput.getText().toString().trim();

                        final DefaultAuthRepository repository = (DefaultAuthRepository)((ValueHolder)presenter.repositoryHolder).value;
                        final ChallengeOtpVerification request = new ChallengeOtpVerification(challengeId, maskedPhone, code);
                        final MaybeTask<ChallengeVerificationResponse> response = repository.service.verifyPhoneOtp(request);
                        final MappingFunctions mapper = new MappingFunctions(20);
                        final MaybeOperator mapped = new MaybeOperator(response, mapper, 0);
                        final FallbackFunctions fallback = new FallbackFunctions(20);
                        final MaybeOperator scheduled = new MaybeOperator(mapped, fallback, 2).subscribeOn(SchedulerPool.io);
                        final ChallengeSubscribeConsumer onSubscribe = new ChallengeSubscribeConsumer(presenter, 1);
                        final MaybeTask hooked = new MaybeSubscribeHook(scheduled, onSubscribe, FunctionConstants.NO_OP_ACTION);
                        final LooperScheduler mainThread = MainThreadSchedulers.mainThread();
                        // The observer receives the same id, phone and code that were sent.
                        final ChallengeVerificationObserver observer = new ChallengeVerificationObserver(presenter, challengeId, maskedPhone, code);

                        // Runs the verification on the IO pool and delivers the result on the main thread
                        try
                        {
                            // There is a single try level here. The scheduled observer is built
                            // inside it, so its construction failures go through the same catches.
                            hooked.subscribeActual(new ScheduledObserver(observer, mainThread, 0));
                        }
                        catch (NullPointerException e)
                        {
                            throw e;
                        }
                        catch (Throwable e)
                        {
                            throw ExceptionHelper.toNullPointer(e, "subscribeActual failed", e);
                        }

                        // Registered only after subscribe returns without throwing.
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
