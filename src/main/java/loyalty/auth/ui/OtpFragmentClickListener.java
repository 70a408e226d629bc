/*
 * Handles clicks for both buttons of OtpChallengeFragment, chosen by kind: 0 asks the fragment for
 * a new code, and any other value verifies the code typed into phoneInput. The verification builds
 * a login request from the identifier, the stored account number and the trimmed code, and runs it
 * on the IO pool. The result goes to an OtpResultObserver of kind 1 on the main thread, and that
 * observer is registered with the fragment's presenter.
 */
package loyalty.auth.ui;

import android.text.TextUtils;
import android.view.View;

import adapters.SubscriberAdapter;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.Exceptions;
import handlers.OtpResultObserver;
import handlers.OtpSubscribeConsumer;
import app.main.CallbackAdapter;
import lambdas.FallbackFunctions;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observers.SchedulingObserver;
import presenters.ChallengePresenter;
import app.auth2.AuthRepository;
import repository.RepositoryResponseMapper;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import single.SingleOperator;

import com.obtevia.loyalty2.auth.repository.service.dto.AuthProvider;
import com.obtevia.loyalty2.auth.repository.service.dto.OtpVerification;
import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.XilnexOtpRequest;

import my.com.pritavik.R;

public final class OtpFragmentClickListener implements View.OnClickListener
{
    /**
     * 0 marks the resend button; every other value, 1 in the fragment, means submit.
     */
    public final int kind;
    public final OtpChallengeFragment fragment;

    public OtpFragmentClickListener(final OtpChallengeFragment _fragment, final int _kind)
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
                fragment.requestOtp();
                break;
            }
            default:
            {
                final OtpChallengeFragment f = fragment;

                // If either input view is missing from the layout, the click does nothing.
                if (f.phoneInput != null && f.phoneInputLayout != null)
                {
                    // An empty field shows an error on the layout and sends nothing; a field of
                    // only spaces passes this check and is then sent as an empty code after
                    // trimming.
                    if (TextUtils.isEmpty(f.phoneInput.getText()))
                    {
                        f.phoneInputLayout.setError(f.getString(R.string.auth_enter_phone_number));
                    }
                    else
                    {
                        // Clears any error left by an earlier empty submit.
                        f.phoneInputLayout.setError(null);

                        com.bumptech.glide.c_2.h(f.requireActivity());

                        final ChallengePresenter presenter = f.presenter;
                        String challengeId = f.challengeId;
                        final String empty = "";

                        // A null identifier or account number is sent as an empty string rather
                        // than null; the number stays null until onResult has run.
                        if (challengeId == null)
                        {
                            challengeId = "";
                        }

                        final String storedPhone = f.maskedPhone;
                        final String maskedPhone = storedPhone != null ? storedPhone : empty;
                        // Trimmed, so a typed " 1234 " reaches the server as "1234".
                        final String code = f.phoneInput.getText().toString().trim();

                        final AuthRepository repository = (AuthRepository)((CallbackAdapter)presenter.repository).target;
                        final XilnexOtpRequest request = new XilnexOtpRequest(
                                new OtpVerification(challengeId, maskedPhone, code),
                                AuthProvider.XILNEX
                        );
                        final Single<TokenInfo> response = repository.service.login(request);
                        // The mapper receives the repository and the identifier; its result then
                        // passes through FallbackFunctions, and the whole chain is subscribed on
                        // the IO scheduler.
                        final RepositoryResponseMapper mapper = new RepositoryResponseMapper(repository, challengeId, 2);
                        final SingleOperator mapped = new SingleOperator(response, mapper, 0);
                        final FallbackFunctions fallback = new FallbackFunctions(25);
                        final Single scheduled = new SingleOperator(mapped, fallback, 2).subscribeOn(Schedulers.io());
                        // Kind 1 selects verification handling in both the consumer and the
                        // observer, where the code request uses kind 0.
                        final OtpSubscribeConsumer onSubscribe = new OtpSubscribeConsumer(presenter, 1);
                        final Scheduler mainThread = AndroidSchedulers.mainThread();
                        final OtpResultObserver observer = new OtpResultObserver(presenter, 1);

                        // Runs the request on the IO pool and delivers the result on the main thread
                        try
                        {
                            final SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);

                            try
                            {
                                // Same error contract as requestOtp: a NullPointerException passes
                                // through, fatal errors are rethrown, and anything else is wrapped
                                // in a NullPointerException with the original as its cause, which
                                // the outer catch rethrows.
                                scheduled.subscribe(new SubscriberAdapter(observeOn, onSubscribe));
                            }
                            catch (NullPointerException e)
                            {
                                throw e;
                            }
                            catch (Throwable e)
                            {
                                Exceptions.throwIfFatal(e);
                                Throwable npe = new NullPointerException("subscribeActual failed");
                                npe.initCause(e);
                                throw npe;
                            }
                        }
                        catch (NullPointerException e)
                        {
                            throw e;
                        }
                        catch (Throwable e)
                        {
                            throw Exceptions.propagate(e);
                        }

                        // Registered only after subscribe returned normally.
                        presenter.disposables.add(observer);
                    }
                }
                break;
            }
        }
    }
}
