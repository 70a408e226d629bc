/*
 * Runs a one-time-code sign-in screen for the user identifier passed in the arguments under
 * "usr.nm". onAttach validates that identifier and builds a ChallengePresenter around this
 * fragment. requestOtp is called from the resend button, or automatically when remote config
 * enables it; it sends the code request on the IO pool and hands the result to an
 * OtpResultObserver on the main thread. The ResultListener callbacks switch the screen between the
 * loading, error and code-entry states, and onResult also starts the resend countdown held in
 * disposable. The submit button, wired through OtpFragmentClickListener, verifies the typed code,
 * and onVerified passes a session to the host.
 */
package loyalty.auth.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import adapters.SubscriberAdapter;
import app.loyalty.auth.ViewCompatUtils;
import base.BaseFragment;
import config.RemoteConfig;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import handlers.OtpResultObserver;
import handlers.OtpSubscribeConsumer;
import app.main.CallbackAdapter;
import lambdas.ErrorFunctions;
import lambdas.ResponseFunctions;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observers.SchedulingObserver;
import navigation.OtpChallengeListener;
import app.rx.CallbackObserver;
import presenters.ChallengePresenter;
import listeners.ResultListener;
import app.loyalty.auth.LinkedAccount;
import app.loyalty.auth.SessionInfo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;
import observable.LimitedObservable;
import observable.SubscribeHookObservable;
import app.auth2.AuthRepository;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import single.SingleOperator;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.auth.repository.service.dto.AuthProvider;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.UsernameRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.XilnexAuthRequest;

import my.com.pritavik.R;

public class OtpChallengeFragment extends BaseFragment implements ResultListener
{
    /**
     * Seconds of resend cooldown, read from remote config and 30 when unset; the countdown text
     * shows this minus each tick value.
     */
    public final int resendCooldownSec;
    /**
     * Drawable id for the header logo, read from remote config; 0, the default, hides the logo
     * instead of loading a resource.
     */
    public final int logoResource;
    /**
     * Subscription of the current resend countdown; it is replaced on each onResult and disposed
     * with the view, so ticks do not reach destroyed views.
     */
    public CallbackObserver disposable;
    /**
     * Host activity when it implements OtpChallengeListener, otherwise null, in which case
     * onVerified only clears the spinner.
     */
    public OtpChallengeListener listener;
    public ScrollView scrollView;
    public ImageView logoImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextInputLayout phoneInputLayout;
    public TextInputEditText phoneInput;
    public MaterialButton submitButton;
    public MaterialButton resendButton;
    public TextView countdownText;
    public ContentLoadingProgressBar progressBar;
    /**
     * User identifier from the "usr.nm" argument, non-empty once onAttach returns; it is sent with
     * both the code request and the verification.
     */
    public String challengeId;
    /**
     * Account number from the last onResult, sent back with the typed code by the submit click; an
     * empty string is sent while it is still null.
     */
    public String maskedPhone;
    /**
     * Created anew on every onAttach and disposed in onDetach; its disposables receive the
     * observers of the requests made through it.
     */
    public ChallengePresenter presenter;
    public ProgressDialog progressDialog;

    public OtpChallengeFragment()
    {
        // Both values are read once per instance, so a remote config change applies only to
        // fragments created afterwards.
        resendCooldownSec = (Integer)RemoteConfig.get(":loyalty:auth:phone-challenge-otp-resend-verification-cooldown-sec", 30);
        logoResource = (Integer)RemoteConfig.get(":loyalty:auth:logo-resource", 0);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();

        // Null until the first onResult, because no countdown has been started before then.
        if (disposable != null)
        {
            DisposableHelper.dispose(disposable);
        }
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();

        // The host activity is not referenced past the attachment.
        listener = null;

        // Null only if onAttach threw before it could create the presenter.
        if (presenter != null)
        {
            presenter.dispose();
        }
    }

    @Override
    public final void onViewCreated(final View _view, final Bundle savedInstanceState)
    {
        // Each view is null-checked here, but onComplete, onError and onResult use progressBar,
        // scrollView, submitButton, subtitleText and phoneInputLayout unguarded, so the layout
        // must contain them.
        scrollView = (ScrollView)_view.findViewById(R.id.sv_phonechallenge_root);
        logoImage = (ImageView)_view.findViewById(R.id.iv_phonechallenge_logo);

        final TextView t = (TextView)_view.findViewById(R.id.tv_phonechallenge_head);

        titleText = (TextView)_view.findViewById(R.id.tv_phonechallenge_title);
        subtitleText = (TextView)_view.findViewById(R.id.tv_phonechallenge_subtitle);
        phoneInputLayout = (TextInputLayout)_view.findViewById(R.id.tinl_phonechallenge_phone);
        phoneInput = (TextInputEditText)_view.findViewById(R.id.tie_phonechallenge_phone);
        countdownText = (TextView)_view.findViewById(R.id.tv_phonechallenge_countdown);
        resendButton = (MaterialButton)_view.findViewById(R.id.btn_phonechallenge_resendverification);
        submitButton = (MaterialButton)_view.findViewById(R.id.btn_phonechallenge_continue);

        final AlertView av = (AlertView)_view.findViewById(R.id.av_phonechallenge_info);

        progressBar = (ContentLoadingProgressBar)_view.findViewById(R.id.cplb_phonechallenge_progressbar);

        if (logoResource == 0)
        {
            if (logoImage != null) logoImage.setVisibility(View.GONE);
        }
        else
        {
            if (logoImage != null)
            {
                logoImage.setVisibility(View.VISIBLE);
                logoImage.setImageResource(logoResource);
            }
        }

        if (resendButton != null)
        {
            resendButton.setOnClickListener(new OtpFragmentClickListener(this, 0));
        }

        if (submitButton != null)
        {
            // Submit stays disabled until onResult confirms that a code was sent.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new OtpFragmentClickListener(this, 1));
        }

        if (progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }

        if (titleText != null)
        {
            // challengeId is already set here because onAttach runs before the view is created.
            titleText.setText(getString(R.string.auth_phone_otp_instruction_with_resend, challengeId, getString(R.string.auth_loyalty_resend)));
        }

        if (phoneInputLayout != null)
        {
            // The code field stays hidden until onResult reveals it.
            phoneInputLayout.setVisibility(View.GONE);
        }

        // With auto-send off, which is the default, no code is requested until the resend button
        // is tapped.
        final boolean autoSend = (Boolean)RemoteConfig.get(":loyalty:auth:phone-challenge-otp-auto-send", Boolean.FALSE);

        if (autoSend)
        {
            requestOtp();
        }
    }

    @Override
    public final void onAttach(final Context _ctx)
    {
        super.onAttach(_ctx);

        final Bundle b = getArguments();

        // A missing bundle and a missing or empty identifier both fail attachment with the same
        // message; an argument of "" is rejected by the second check.
        if (b == null)
        {
            throw new IllegalArgumentException(
                    "fragment should be instantiated with valid nonnull challengeIdentifier"
            );
        }

        challengeId = b.getString("usr.nm");

        if (challengeId == null || challengeId.isEmpty())
        {
            throw new IllegalArgumentException(
                    "fragment should be instantiated with valid nonnull challengeIdentifier"
            );
        }

        // Each attachment gets a new presenter, and the earlier one was already disposed by
        // onDetach.
        presenter = new ChallengePresenter(
                ViewCompatUtils.getSharedApiClient(),
                this,
                this
        );

        if (_ctx instanceof OtpChallengeListener)
        {
            listener = (OtpChallengeListener)_ctx;
        }
    }

    @Override
    public final View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState)
    {
        final View v = inflater.inflate(R.layout.loyalty_auth_ui_fragment_otp_challenge, container, false);
        return v;
    }

    public final void requestOtp()
    {
        final ChallengePresenter presenter = this.presenter;
        final String challengeId = this.challengeId;

        // Reaches the service through the presenter's repository, which must be a CallbackAdapter
        // wrapping an AuthRepository, or the casts throw ClassCastException.
        final AuthRepository repository = (AuthRepository)((CallbackAdapter)presenter.repository).target;
        final XilnexAuthRequest request = new XilnexAuthRequest(
                new UsernameRequest(challengeId),
                AuthProvider.XILNEX
        );
        // The request carries only the identifier; the Single is mapped by ResponseFunctions, then
        // passed through ErrorFunctions, and subscribed on the IO scheduler.
        final Single<DeviceInfo> response = repository.service.loginWithOtp(request);
        final ResponseFunctions mapper = new ResponseFunctions(25);
        final SingleOperator mapped = new SingleOperator(response, mapper, 0);
        final ErrorFunctions fallback = new ErrorFunctions(25);
        final Single scheduled = new SingleOperator(mapped, fallback, 2).subscribeOn(Schedulers.io());
        // Kind 0 selects code-request handling in both the subscribe consumer and the result
        // observer, while the verification click uses kind 1.
        final OtpSubscribeConsumer onSubscribe = new OtpSubscribeConsumer(presenter, 0);
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        final OtpResultObserver observer = new OtpResultObserver(presenter, 0);

        // Runs the request on the IO pool and delivers the result on the main thread
        try
        {
            final SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);

            try
            {
                // A NullPointerException from subscribe passes through unchanged, fatal errors are
                // rethrown by throwIfFatal, and any other throwable becomes the cause of a new
                // NullPointerException.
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
            // Exceptions.propagate rethrows runtime exceptions and errors as they are and wraps
            // checked ones in a RuntimeException.
            throw Exceptions.propagate(e);
        }

        // The observer is registered only after subscribe returned normally, so a subscribe that
        // threw leaves nothing registered.
        presenter.disposables.add(observer);
    }

    @Override
    public final void onComplete()
    {
        // Loading state: the content stays hidden behind the progress bar until onResult or
        // onError shows it again.
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        // requireActivity throws IllegalStateException if the error arrives after the fragment has
        // detached; the dialog's only button dismisses it, and back also cancels it.
        final MaterialAlertDialogBuilder p = new MaterialAlertDialogBuilder(requireActivity());
        p.setMessage(throwable.getMessage());
        p.setPositiveButton(R.string.auth_loyalty_ok, null);
        p.setCancelable(true);
        p.show();
    }

    /**
     * The OTP was sent: keeps the serial that the verification sends back, shows the code field
     * and starts the resend countdown (OtpFragmentConsumer, then OtpFragmentRunnable kind 0).
     */
    @Override
    public final void onResult(LinkedAccount t)
    {
        // The subtitle names the account holder, while the number is only stored for the
        // verification request.
        maskedPhone = t.number;

        progressBar.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        subtitleText.setText(getString(R.string.auth_phone_demo_subtitle, t.name));
        phoneInputLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);

        // Stops any earlier countdown, so a second code does not leave two timers writing to
        // countdownText.
        if (disposable != null && !disposable.isDisposed())
        {
            DisposableHelper.dispose(disposable);
        }

        // The subscribe hook (kind 2) shows the full count, and each tick (kind 0) shows the
        // cooldown minus the tick; with 30 the text reads 30, then 30, 29 and 28 as ticks 0, 1 and
        // 2 arrive. Completion (OtpFragmentRunnable kind 0) or an error (kind 1) swaps the text
        // for the resend button.
        final LimitedObservable ticks = new LimitedObservable(Observable.interval(1, TimeUnit.SECONDS), resendCooldownSec);
        final Observable countdown = new SubscribeHookObservable(ticks, new OtpFragmentConsumer(this, 2)).observeOn(AndroidSchedulers.mainThread());
        final CallbackObserver observer = new CallbackObserver(new OtpFragmentConsumer(this, 0), new OtpFragmentConsumer(this, 1), new OtpFragmentRunnable(this, 0));

        countdown.subscribe(observer);
        // Kept so that onDestroyView and the next onResult can dispose it.
        disposable = observer;
    }

    /**
     * The code was accepted: the session goes to the host, which stores it and closes the sign-in.
     */
    public final void onVerified(SessionInfo session)
    {
        // Only the spinner and the content are reset here; the submit button and the countdown are
        // left as they are.
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        if (listener != null)
        {
            listener.onLoginResult(session);
        }
    }
}
