/*
 * Runs the phone OTP step of a password reset. onAttach reads the challenge id and new password
 * from the arguments and creates a ChallengePresenter, and onCreate then fails if either is
 * missing. sendOtp requests an OTP; when the presenter calls onResult with a LinkedAccount, the
 * fragment shows the number, enables verification and starts a resend cooldown rendered by
 * CountdownConsumer. PhoneChallengeClickListener2 submits the code or re-sends the OTP, and
 * onDetach disposes both the presenter and the countdown.
 */
package loyalty.auth.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.loyalty2.auth.repository.service.dto.AuthProvider;
import com.obtevia.loyalty2.auth.repository.service.dto.XilnexUsernameRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceInfo;

import java.util.concurrent.TimeUnit;

import adapters.SubscriberAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.auth2.AuthRepository2;
import app.dispatch.ResultDispatcher;
import app.loyalty.auth.LinkedAccount;
import app.loyalty.auth.ViewCompatUtils;
import errors.AuthException;
import base.BaseFragment;
import callbacks.PhoneResetListener;
import config.RemoteConfig;
import io.reactivex.exceptions.Exceptions;
import app.main.CallbackAdapter;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import functions.AccountMapper;
import functions.ResponseUnwrapper;
import handlers.ChallengeSubscribeHandler;
import app.presenter.Presenter;
import listeners.ResultListener;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observable.ObservableDoOnSubscribe;
import observable.ObservableTake;
import observers.SchedulingObserver;
import presenters.ChallengePresenter;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import single.SingleOperator;
import app.rx.CallbackObserver;

public class PhoneChallengeFragment2 extends BaseFragment implements ResultListener {

    /**
     * Set only when the host context implements PhoneResetListener, and cleared in onDetach.
     */
    public PhoneResetListener listener;
    /**
     * Read from the "cge.id" argument; also sent as the username in each OTP request.
     */
    public String challengeId;
    public String newPassword;
    /**
     * Filled in onResult and required by the verify click, which throws if it is still null.
     */
    public String phoneNumber;
    public ScrollView scrollView;

    /**
     * A value of 0 hides the logo view instead of loading an image.
     */
    public final int logoResId;
    /**
     * Read from remote config with a default of 30; CountdownConsumer uses it both for the initial
     * text and to compute the seconds left.
     */
    public final int resendCooldownSec;
    public TextInputLayout codeLayout;
    public TextInputEditText codeInput;
    public MaterialButton verifyButton;
    public TextView descriptionView;
    public TextView phoneView;
    public ImageView logoView;
    public ContentLoadingProgressBar progressBar;
    /**
     * The running countdown observer; it is replaced on each onResult and disposed in onDetach.
     */
    public CallbackObserver countdownSubscription;
    public TextView countdownView;
    public MaterialButton resendButton;

    public ChallengePresenter presenter;
    public ProgressDialog progressDialog;

    public PhoneChallengeFragment2() {
        // RemoteConfig.get returns an Object, so the value is cast; the default of 0 means no
        // logo.
        logoResId = (Integer) RemoteConfig.get(
                ":loyalty:auth:logo-resource", 0);
        resendCooldownSec = (Integer) RemoteConfig.get(
                ":loyalty:auth:phone-challenge-otp-resend-verification-cooldown-sec", 30);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable android.os.Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.xp_au_fragment_phone_challenge2, container, false);

        logoView = view.findViewById(R.id.iv_logo);
        if (logoResId == 0) {
            if (logoView != null) {
                logoView.setVisibility(View.GONE);
            }
        } else {
            if (logoView != null) {
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageResource(logoResId);
            }
        }

        TextView canvasView = view.findViewById(R.id.phone_reset_canvas);

        scrollView = view.findViewById(R.id.scroller);
        descriptionView = view.findViewById(R.id.phone_reset_description);
        phoneView = view.findViewById(R.id.display_phone);
        codeLayout = view.findViewById(R.id.phone_verification_code);
        codeInput = view.findViewById(R.id.phone_verification_code_input);
        verifyButton = view.findViewById(R.id.verify_number);
        if (verifyButton != null) {
            // Verification stays disabled until onResult supplies the phone number that the reset
            // request needs.
            verifyButton.setEnabled(false);
            // Action 0 submits the entered code; action 1 below re-sends the OTP.
            verifyButton.setOnClickListener(new PhoneChallengeClickListener2(this, 0));
        }
        resendButton = view.findViewById(R.id.resend_verification);
        if (resendButton != null) {
            resendButton.setOnClickListener(new PhoneChallengeClickListener2(this,1));
        }
        countdownView = view.findViewById(R.id.resend_countdown);

        progressBar = view.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable android.os.Bundle savedInstanceState) {
        // - phone-challenge-otp-auto-send
        // controls whether the OTP is requested without user action
        boolean enableAutoSend = (Boolean) RemoteConfig.get(
                ":loyalty:auth:phone-challenge-otp-auto-send", Boolean.FALSE);
        // When auto-send is off, no OTP is requested until the resend button is tapped.
        if (enableAutoSend) {
            // automatically request the OTP once the view is created
            this.sendOtp();
        }

        RemoteConfig.logEvent(
                "loyalty:auth:resetPassword:phoneOtpRequestScreen-viewed",
                challengeId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        RemoteConfig.log("PhoneResetPasswordChallengeFragment", "fragment attached");
        // Without arguments both fields stay null and onCreate throws.
        Bundle args = getArguments();
        if (args != null) {
            challengeId = args.getString("cge.id");
            newPassword = args.getString("nw.pw");
        }

        // Created here, before onCreate and onViewCreated, so sendOtp in onViewCreated already
        // finds a presenter; the fragment is passed as both of its callback arguments.
        presenter = new ChallengePresenter(
                ViewCompatUtils.getSharedApiClient(),
                this,
                this);

        if (context instanceof PhoneResetListener) {
            listener = (PhoneResetListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both checks throw AuthException with the same message, so the message does not tell
        // which argument was missing.
        final String username = challengeId;
        if (username == null) {
            throw new AuthException("Unknown challenge identifier", null);
        }

        final String pass = newPassword;
        if (pass == null) {
            throw new AuthException("Unknown challenge identifier", null);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;

        // The presenter is disposed but not cleared; it is disposed only when it is a Presenter.
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).dispose();
        }

        // Disposing the countdown stops its callbacks from touching the views after detach.
        final CallbackObserver countdownSubscription = this.countdownSubscription;
        if (countdownSubscription != null) {
            DisposableHelper.dispose(countdownSubscription);
        }
    }

    @Override
    public void onResult(LinkedAccount account) {
        // Stored for the reset request that the verify click builds later.
        phoneNumber = account.number;

        progressBar.setVisibility(View.GONE);
        verifyButton.setEnabled(true);

        descriptionView.setText(getString(R.string.xp_au_s_enter_verification_code_received_on, account.name));
        phoneView.setText(getString(R.string.xp_au_s, account.number));

        scrollView.setVisibility(View.VISIBLE);

        // A second onResult, for example after a resend, would otherwise leave two timers writing
        // to the same countdown view.
        CallbackObserver subscription = countdownSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            DisposableHelper.dispose(countdownSubscription);
        }

        // countdown timer and button behaviour for 'send (again)' button
        ObservableTake ticks = new ObservableTake(Observable.interval(1, TimeUnit.SECONDS),
                resendCooldownSec);
        // On subscribe, CountdownConsumer action 2 hides the resend button and shows the full
        // cooldown. observeOn moves the ticks from interval's background scheduler onto the main
        // thread before they touch the views.
        Observable source = new ObservableDoOnSubscribe(
                ticks,
                new CountdownConsumer(this, 2)
        ).observeOn(AndroidSchedulers.mainThread());

        // The three callbacks are the tick handler (action 0), the error handler (action 1) and
        // OtpFragmentRunnable as the third callback.
        CallbackObserver newSubscription = new CallbackObserver(
                new CountdownConsumer(this, 0),
                new CountdownConsumer(this, 1),
                new OtpFragmentRunnable(this, 2));
        source.subscribe(newSubscription);
        // Stored after subscribing so the next onResult or onDetach can dispose it.
        countdownSubscription = newSubscription;
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable t) {
        progressBar.setVisibility(View.GONE);
        // Verification is disabled again after a failure, so a code can only be submitted after a
        // later successful onResult.
        verifyButton.setEnabled(false);
        scrollView.setVisibility(View.VISIBLE);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        String message = t.getMessage();
        MaterialAlertDialogBuilder params = builder;
        params.setMessage(message);
        builder.setTitle(R.string.xp_error);
        params.setCancelable(true);
        builder.show();
    }

    /**
     * Requests an OTP for challengeId. The response is unwrapped and mapped to an account on the
     * io scheduler, and the result goes through ResultDispatcher on the main thread. Called on
     * view creation when auto-send is enabled, and from the resend button.
     */
    public final void sendOtp() {
        RemoteConfig.logEvent("loyalty:auth:resetPassword:phoneOtpRequest-sent", this.challengeId);
        ChallengePresenter presenter = this.presenter;
        String challengeId = this.challengeId;
        // Same cast requirement as the verify click: the repository must be a CallbackAdapter
        // wrapping an AuthRepository2.
        AuthRepository2 authRepository = (AuthRepository2) ((CallbackAdapter) presenter.repository).target;
        AuthProvider provider = AuthProvider.XILNEX;
        XilnexUsernameRequest request = new XilnexUsernameRequest(challengeId);
        SingleSource<DeviceInfo> response = authRepository.service.generateResetOtp(request);
        ResponseUnwrapper unwrapper = new ResponseUnwrapper(23);
        SingleOperator unwrapped = new SingleOperator(response, unwrapper, 0);
        AccountMapper mapper = new AccountMapper(23);
        SingleSource mapped = new SingleOperator(unwrapped, mapper, 2).subscribeOn(Schedulers.io());
        ChallengeSubscribeHandler subscribeHandler = new ChallengeSubscribeHandler(presenter, 0);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        ResultDispatcher resultHandler = new ResultDispatcher(9, presenter);
        // The inner catch wraps any non-fatal subscribe failure as the cause of a
        // NullPointerException. The outer catch rethrows NullPointerExceptions as they are and
        // propagates anything else as unchecked.
        try {
            SchedulingObserver callback = new SchedulingObserver(resultHandler, scheduler, 1);
            try {
                mapped.subscribe(new SubscriberAdapter(callback, subscribeHandler));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        // Kept in the presenter's disposables so the request is cancelled when the presenter is
        // disposed.
        presenter.disposables.add(resultHandler);
    }
}
