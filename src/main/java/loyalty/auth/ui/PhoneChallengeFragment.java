/*
 * Runs the phone code step of registration for the challenge identifier passed under "cge.id".
 * onAttach reads that identifier and builds a ChallengePresenter, onCreate rejects a missing one,
 * and onCreateView binds the views and wires PhoneChallengeClickListener to submit and resend.
 * resendOtp requests a code on the IO pool and dispatches the result on the main thread. The
 * ResultListener callbacks move the screen between loading, error and code entry, and onResult
 * starts the resend countdown. onVerificationSuccess hands the tokens to the host activity and
 * opens the next step chosen by its profile binding type.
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

import java.util.concurrent.TimeUnit;

import adapters.SubscriberAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.loyalty.auth.AuthToken;
import app.loyalty.auth.LinkedAccount;
import app.loyalty.auth.SyncMode;
import app.loyalty.auth.ViewCompatUtils;
import base.BaseFragment;
import config.RemoteConfig;
import io.reactivex.exceptions.Exceptions;
import app.dispatch.ResultDispatcher;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import errors.AuthException;
import gateway.SwitchMaps;
import handlers.ChallengeSubscribeConsumer;
import app.main.CallbackAdapter;
import lambdas.MappingFunctions;
import lambdas.ResponseFunctions;
import app.presenter.Presenter;
import listeners.ResultListener;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observers.SchedulingObserver;
import navigation.PhoneChallengeListener;
import observable.LimitedObservable;
import observable.SubscribeHookObservable;
import app.rx.CallbackObserver;
import presenters.ChallengePresenter;
import app.auth2.AuthRepository;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import single.SingleOperator;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.loyalty2.auth.repository.service.dto.UsernameRequest2;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceInfo;

import my.com.pritavik.R;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;

public class PhoneChallengeFragment extends BaseFragment implements ResultListener
{
    /**
     * Cooldown in seconds from remote config, 30 when unset, read once when the instance is built.
     */
    public final int resendCooldownSec;
    /**
     * Logo drawable id from remote config; 0 hides the logo.
     */
    public final int logoResource;
    /**
     * Current countdown subscription; it is replaced on each onResult and disposed in
     * onDestroyView.
     */
    public CallbackObserver disposable;
    /**
     * Host when it implements PhoneChallengeListener; onVerificationSuccess also requires it to be
     * the gateway activity type that it casts to.
     */
    public PhoneChallengeListener listener;
    public ScrollView scrollView;
    public ImageView logoImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextInputLayout phoneInputLayout;
    public TextInputEditText phoneInput;
    public MaterialButton submitButton;
    public MaterialButton resendButton;
    public TextView countdownText;
    /**
     * Taken from the "cge.id" argument; onCreate throws if it is still null.
     */
    public String challengeId;
    /**
     * Account number from the last onResult, sent back with the code.
     */
    public String maskedPhone;
    public ChallengePresenter presenter;
    public ContentLoadingProgressBar progressBar;
    public ProgressDialog progressDialog;

    public PhoneChallengeFragment()
    {
        resendCooldownSec = (Integer)RemoteConfig.get(":loyalty:auth:phone-challenge-otp-resend-verification-cooldown-sec", 30);
        logoResource = (Integer)RemoteConfig.get(":loyalty:auth:logo-resource", 0);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();

        if (disposable != null)
        {
            DisposableHelper.dispose(disposable);
        }
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();

        // The view can be recreated from the back stack without a new onAttach, so the host and
        // the presenter are kept until the detach.
        listener = null;

        // instanceof is false for null, so dispose is skipped when no presenter was created.
        if (presenter instanceof Presenter)
        {
            presenter.dispose();
        }
    }

    @Override
    public final void onComplete()
    {
        // Loading state; onResult or onError brings the content back.
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        progressBar.setVisibility(View.GONE);
        // Submit is disabled after any error and is only re-enabled by a later onResult.
        submitButton.setEnabled(false);
        scrollView.setVisibility(View.VISIBLE);

        // requireActivity throws IllegalStateException if the error arrives after the fragment has
        // detached.
        final MaterialAlertDialogBuilder p = new MaterialAlertDialogBuilder(requireActivity());
        final String message = throwable.getMessage();
        final MaterialAlertDialogBuilder params = p;

        params.setMessage(message);
        p.setPositiveButton(R.string.auth_loyalty_ok, null);
        params.setCancelable(true);

        p.show();
    }

    @Override
    public final void onResult(LinkedAccount t)
    {
        maskedPhone = t.number;

        progressBar.setVisibility(View.GONE);
        submitButton.setEnabled(true);

        // The title shows the account name and the subtitle shows the number, whereas
        // OtpChallengeFragment puts only the name in its subtitle.
        titleText.setText(getString(R.string.auth_phone_demo_title, t.name));
        subtitleText.setText(getString(R.string.auth_phone_demo_subtitle, t.number));

        phoneInputLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);

        // Cancels a running countdown, so repeated resends do not run two timers.
        if (disposable != null && !disposable.isDisposed())
        {
            DisposableHelper.dispose(disposable);
        }

        // Ticks once per second until the resend cooldown runs out
        final LimitedObservable ticks = new LimitedObservable(Observable.interval(1, TimeUnit.SECONDS), resendCooldownSec);
        // Kind 2 resets the text to the full cooldown on subscription, kind 0 writes
        // resendCooldownSec minus each tick, and kind 1 restores the resend button on error.
        final PhoneChallengeConsumer onSubscribe = new PhoneChallengeConsumer(this, 2);
        final Observable countdown = new SubscribeHookObservable(ticks, onSubscribe).observeOn(AndroidSchedulers.mainThread());
        final PhoneChallengeConsumer onTick = new PhoneChallengeConsumer(this, 0);
        final PhoneChallengeConsumer onTickError = new PhoneChallengeConsumer(this, 1);
        // Kind 1 casts this fragment to PhoneChallengeFragment and swaps the countdown for the
        // resend button on completion.
        final OtpFragmentRunnable onFinished = new OtpFragmentRunnable(this, 1);
        final CallbackObserver observer = new CallbackObserver(onTick, onTickError, onFinished);

        countdown.subscribe(observer);
        // Kept so that onDestroyView and the next onResult can dispose it.
        disposable = observer;
    }

    @Override
    public final View onCreateView(final android.view.LayoutInflater inflater, final android.view.ViewGroup container, final Bundle savedInstanceState)
    {
        // Views are bound here rather than in onViewCreated; onComplete, onError and onResult use
        // several of them without null checks, so the layout must provide them.
        final View v = inflater.inflate(R.layout.loyalty_auth_ui_fragment_phone_challenge, container, false);
        final TextView t = (TextView)v.findViewById(R.id.tv_phonechallenge_head);

        scrollView = (ScrollView)v.findViewById(R.id.sv_phonechallenge_root);

        logoImage = (ImageView)v.findViewById(R.id.iv_phonechallenge_logo);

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

        titleText = (TextView)v.findViewById(R.id.tv_phonechallenge_title);
        subtitleText = (TextView)v.findViewById(R.id.tv_phonechallenge_subtitle);
        phoneInputLayout = (TextInputLayout)v.findViewById(R.id.tinl_phonechallenge_phone);
        phoneInput = (TextInputEditText)v.findViewById(R.id.tie_phonechallenge_phone);
        submitButton = (MaterialButton)v.findViewById(R.id.btn_phonechallenge_continue);

        if (submitButton != null)
        {
            submitButton.setEnabled(false);
            // Submit stays disabled until onResult; kind 0 verifies the code and kind 1 resends
            // it.
            submitButton.setOnClickListener(new PhoneChallengeClickListener(this, 0));
        }

        resendButton = (MaterialButton)v.findViewById(R.id.btn_phonechallenge_resendverification);

        if (resendButton != null)
        {
            resendButton.setOnClickListener(new PhoneChallengeClickListener(this, 1));
        }

        countdownText = (TextView)v.findViewById(R.id.tv_phonechallenge_countdown);

        progressBar = (ContentLoadingProgressBar)v.findViewById(R.id.cplb_phonechallenge_progressbar);

        if (progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }

        if (titleText != null)
        {
            // challengeId is non-null here because onCreate has already rejected a missing one.
            titleText.setText(getString(R.string.auth_phone_demo_with_resend, challengeId, getString(R.string.auth_loyalty_resend)));
        }

        if (phoneInputLayout != null)
        {
            // The code field stays hidden until onResult reveals it.
            phoneInputLayout.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // onAttach runs before onCreate, so this fails when the arguments are missing or lack
        // "cge.id".
        if (challengeId == null)
        {
            throw new AuthException(
                    "Unknown challenge identifier",
                    null
            );
        }
    }

    @Override
    public final void onAttach(final Context _ctx)
    {
        super.onAttach(_ctx);

        RemoteConfig.log("PhoneChallengeFragment", "fragment attached");

        final Bundle b = getArguments();

        // Without arguments, challengeId keeps its previous value, which is null on a new
        // instance, and onCreate then throws.
        if (b != null)
        {
            challengeId = b.getString("cge.id");
        }

        // A fresh presenter is created for each attachment; onDetach disposes the previous one.
        presenter = new ChallengePresenter(
                ViewCompatUtils.getSharedApiClient(),
                this,
                this
        );

        if (_ctx instanceof PhoneChallengeListener)
        {
            listener = (PhoneChallengeListener)_ctx;
        }
    }

    @Override
    public final void onViewCreated(final View v, final Bundle savedInstanceState)
    {
        // Auto-send defaults to off; when it is on, a code is requested as soon as the view
        // exists, and that call also logs the resend-click event.
        final boolean autoSend = (Boolean)RemoteConfig.get(":loyalty:auth:phone-challenge-otp-auto-send", Boolean.FALSE);

        if (autoSend)
        {
            resendOtp();
        }
    }

    public final void onVerificationSuccess(final AuthToken _authToken)
    {
        // progressDialog is only dismissed if one was set.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }

        if (listener != null)
        {
            final PhoneChallengeListener pl = listener;
            final String accessToken = _authToken.accessToken;
            // The listener must be this specific activity type; any other implementation throws
            // ClassCastException here.
            final PritaVikAuthGatewayActivity activity = (PritaVikAuthGatewayActivity)pl;
            // The refresh token is stored on the activity before the next step opens, and only the
            // access token is passed to that step.
            activity.verificationToken = _authToken.refreshToken;

            final SyncMode bindingType = activity.profileBindingType;

            // The binding type's ordinal is mapped through the switch map: cases 1 and 3 open the
            // verification step with a null second argument, 2 opens manual verification, and any
            // other mapping throws IllegalArgumentException naming the type. A null binding type
            // fails on ordinal() with NullPointerException.
            switch (SwitchMaps.$SwitchMap$auth$ProfileBindingType[bindingType.ordinal()])
            {
                case 1:
                case 3:
                    activity.showVerificationStep(
                            accessToken, null
                    );
                    break;
                case 2:
                    activity.showManualVerification(
                            accessToken
                    );
                    break;
                default:
                    throw new IllegalArgumentException(
                            bindingType + " is not supported"
                    );
            }
        }

        // Logged whether or not a listener was attached, but not reached if the binding type was
        // rejected.
        RemoteConfig.logEvent("loyalty:auth:registration:phoneOtpVerification-success", challengeId);
    }

    public final void resendOtp()
    {
        // Logged on every call, including the automatic send from onViewCreated.
        RemoteConfig.logEvent("loyalty:auth:registration:phoneOtpRequestResend-clicked", this.challengeId);

        final ChallengePresenter presenter = this.presenter;
        final String challengeId = this.challengeId;

        final AuthRepository repository = (AuthRepository)((CallbackAdapter)presenter.repository).target;
        final UsernameRequest2 request = new UsernameRequest2(challengeId);
        // The reply goes through ResponseFunctions, then through MappingFunctions as the second
        // stage, and the chain runs on the IO scheduler.
        final Single<DeviceInfo> response = repository.service.generateBypassOtp(request);
        final ResponseFunctions mapper = new ResponseFunctions(20);
        final SingleOperator mapped = new SingleOperator(response, mapper, 0);
        final MappingFunctions fallback = new MappingFunctions(25);
        final Single scheduled = new SingleOperator(mapped, fallback, 2).subscribeOn(Schedulers.io());
        // Kind 0 marks this subscription as the code request in the subscribe consumer, and the
        // result goes to a ResultDispatcher built with 8 and the presenter.
        final ChallengeSubscribeConsumer onSubscribe = new ChallengeSubscribeConsumer(presenter, 0);
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        final ResultDispatcher observer = new ResultDispatcher(8, presenter);

        // Runs the request on the IO pool and delivers the result on the main thread
        try
        {
            final SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);

            try
            {
                // A NullPointerException passes through, fatal errors are rethrown, and other
                // throwables become the cause of a new NullPointerException, which the outer catch
                // rethrows; anything else reaching the outer catch goes to Exceptions.propagate.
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

        // Registered only if subscribe returned normally.
        presenter.disposables.add(observer);
    }
}
