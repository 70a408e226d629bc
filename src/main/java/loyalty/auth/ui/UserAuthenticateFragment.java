package loyalty.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import my.com.pritavik.activity.PritaVikAuthGatewayActivity;

import com.obtevia.loyalty2.auth.repository.service.dto.LoginRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;

import app.loyalty.auth.LoginType;
import app.loyalty.auth.SessionInfo;
import app.loyalty.auth.ViewCompatUtils;
import io.reactivex.Single;
import base.BaseFragment;
import adapters.SubscriberAdapter;
import callbacks.AuthListener;
import callbacks.OtpChallengeListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import config.RemoteConfig;
import io.reactivex.exceptions.Exceptions;
import errors.AuthException;
import failures.Failures;
import app.presenter.Presenter;
import listeners.DataListener;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mappers.CaseMapper;
import app.main.CallbackAdapter;
import observers.PresenterConsumer;
import observers.PresenterObserver;
import io.reactivex.schedulers.Schedulers;
import app.dispatch.ScreenPresenter;
import app.auth2.AuthRepository;
import repository.RepositoryCallback;
import repository.UsernameCallback;
import observers.SchedulingObserver;
import single.SingleOperator;
import singles.SingleSideEffect;

/**
 * This fragment is used to perform the user's authentication with corresponding detail the server
 */
public class UserAuthenticateFragment extends BaseFragment implements DataListener {

    /**
     * Both listeners are set in onAttach only when the host implements the matching interface, and
     * are null otherwise.
     */
    public AuthListener authListener;
    public OtpChallengeListener gatewayListener;

    public ConstraintLayout contentLayout;
    public ImageView logoView;
    public TextInputLayout passwordLayout;
    public TextView subtitleView;
    public TextInputEditText passwordInput;
    public MaterialButton secondaryButton;
    public ContentLoadingProgressBar progressBar;

    public LoginType authMethod;
    public String username;
    public String password;
    /**
     * Unboxed in onCreateView, so the "al" argument must be present.
     */
    public Boolean autoLogin;
    public ScreenPresenter presenter;


    // logo resource from the remote configuration, 0 when none is configured
    public final int logoResource = (Integer) RemoteConfig.get(":loyalty:auth:logo-resource", 0);

    // drop the host listeners and dispose the presenter
    @Override
    public final void onDetach() {
        super.onDetach();

        gatewayListener = null;
        authListener = null;

        ScreenPresenter presenter = this.presenter;
        // A null presenter fails the instanceof check and is skipped.
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).dispose();
        }
    }

    /**
     * shows the username in the subtitle and logs that the login screen was viewed
     *
     * @param view               view of the fragment layout
     * @param savedInstanceState bundle of previous saved state
     **/
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // display the username
        if (subtitleView != null) {
            subtitleView.setText(getString(R.string.fui_check_your_email_description, username));
        }
        // log the login screen view through the remote configuration
        RemoteConfig.logEvent("loyalty:auth:authentication:loginScreen-viewed", username);
    }

    /**
     * callback the OnFailed
     * Hides the progress bar and shows the content view and the login button again
     *
     * @param error error / exception
     */
    @Override
    public final void onFailure(Throwable error) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }

        if (secondaryButton != null) {
            secondaryButton.setVisibility(View.VISIBLE);
        }

        // For email login, a failure whose message contains "Account is not verified" goes to the
        // gateway instead of the dialog and logs no fail event. A null message skips this path and
        // goes to the dialog.
        if (authMethod == LoginType.XILNEX_EMAIL && error.getMessage() != null && error.getMessage().contains("Account is not verified")) {
            // The gateway listener must be the gateway activity; any other implementation throws
            // ClassCastException.
            if (gatewayListener != null) {
                ((PritaVikAuthGatewayActivity) gatewayListener).showLoginStep(username);
            }

            return;
        }

        // show the error message in a cancelable dialog
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        // Here the message may be null, for example for the phone login type, and it is passed to
        // the dialog as is.
        String message = error.getMessage();
        MaterialAlertDialogBuilder params = builder;
        params.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        params.setCancelable(true);
        builder.show();
        // Only failures that reach the dialog are logged as login-fail.
        RemoteConfig.logEvent("loyalty:auth:authentication:login-fail", username);
    }

    /**
     * callback the onFinish
     * Shows the progress bar and hides the content view and the login button
     */
    @Override
    public final void onFinish() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (secondaryButton != null) {
            secondaryButton.setVisibility(View.GONE);
        }
    }

    /**
     * callback the onSuccess
     *
     * @param info session of the authenticated user
     */
    @Override
    public final void onSuccess(SessionInfo info) {
        // Without a gateway listener, a successful login has no visible effect here.
        if (gatewayListener != null) {
            ((PritaVikAuthGatewayActivity) gatewayListener).onLoginResult(info);
        }
    }

    /**
     * Logs in with the stored username and the entered password
     */
    public final void attemptLogin() {
        // passwordInput and passwordLayout are used without null checks, so this must run only
        // after onCreateView has found both.
        Editable editable = passwordInput.getText();
        Objects.requireNonNull(editable);
        // The password is trimmed before the check and before sending: "  " counts as empty, and "
        // abc " is sent as "abc".
        String password = editable.toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordLayout.setError(getString(R.string.fui_error_required_field));
            return;
        }
        passwordLayout.setError(null);
        com.bumptech.glide.c_2.h(requireActivity());
        ScreenPresenter presenter = this.presenter;
        String username = this.username;
        // call service interface to login
        AuthRepository repository = (AuthRepository) ((CallbackAdapter) presenter.repository).target;
        LoginRequest request = new LoginRequest(new LoginRequest.XilnexCredentials(username, password));
        Single<TokenInfo> login = repository.service.loginWithCredentials(request);
        UsernameCallback usernameCallback = new UsernameCallback(repository, username, 0);
        SingleOperator mapped = new SingleOperator(login, usernameCallback, 0);
        RepositoryCallback repositoryCallback = new RepositoryCallback(repository, 0);
        SingleSideEffect withSideEffect = new SingleSideEffect(mapped, repositoryCallback, 1);
        CaseMapper resultMapper = new CaseMapper(22);
        // run the login in the background
        Single scheduled = new SingleOperator(withSideEffect, resultMapper, 2).subscribeOn(Schedulers.io());
        PresenterConsumer successConsumer = new PresenterConsumer(presenter, 0);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        PresenterObserver observer = new PresenterObserver(presenter, 0);
        // The inner catch turns any other failure from subscribe into a NullPointerException that
        // carries it as cause. The outer catch passes NullPointerExceptions through unchanged and
        // hands anything else to Failures.wrap.
        try {
            // deliver the result on the main thread
            SchedulingObserver scheduledObserver = new SchedulingObserver(observer, mainScheduler, 1);
            try {
                scheduled.subscribe(new SubscriberAdapter(scheduledObserver, successConsumer));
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
            throw Failures.wrap(e, "subscribeActual failed", e);
        }
        // Registered only when subscribe returned normally.
        presenter.disposables.add(observer);
    }

    /**
     * part of the fragment activity lifecycle,
     * Call on the fragment when it is attached to it's host
     *
     * @param context application context
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        RemoteConfig.log("UserAuthenticateFragment", "fragment attached");
        // retrieve the args from bundle
        Bundle args = getArguments();
        if (args != null) {
            // Keys: "um" is the login type, "al" the auto login flag, "un" the username and "up"
            // the password.
            authMethod = (LoginType) args.getSerializable("um");
            autoLogin = (Boolean) getArguments().getSerializable("al");
            username = getArguments().getString("un");
            password = getArguments().getString("up");
        }
        // Created before the checks below, so the presenter and listeners are set even when attach
        // then throws.
        presenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);

        if (context instanceof AuthListener) {
            authListener = (AuthListener) context;
        }
        // if context is the type of OtpChallengeListener need to set them to the ChallengeListener variable
        if (context instanceof OtpChallengeListener) {
            gatewayListener = (OtpChallengeListener) context;
        }
        // No argument bundle leaves authMethod null and fails here; TextUtils.isEmpty rejects both
        // null and empty usernames.
        if (authMethod == null) {
            throw new AuthException("Unknown auth method", null);
        }

        if (TextUtils.isEmpty(username)) {
            throw new AuthException("Invalid or unknown username", null);
        }
    }

    /**
     * Inflates the login view and logs in right away when auto login is requested
     *
     * @param inflater           system use for Layout Inflater
     * @param container          system use for ViewGroup
     * @param savedInstanceState Bundle of the stored fragment state
     * @return inflater
     **/
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_authentication, container, false);
        TextView textTitle = view.findViewById(R.id.fragment_title);

        contentLayout = view.findViewById(R.id.fragment_card_container);
        logoView = view.findViewById(R.id.fragment_logo);

        // get the logo based on the configured logo resource
        if (logoResource == 0 && logoView != null) {
            //if logoResource is 'undefined'
            logoView.setVisibility(View.GONE);//hide the logo view
        } else if (logoView != null) {
            // ELSE show the logo
            logoView.setVisibility(View.VISIBLE);//make logo view be visible
            logoView.setImageResource(logoResource);//set the view to be that of configured resource to be displayed
        }

        subtitleView = view.findViewById(R.id.fragment_subtitle);

        passwordLayout = view.findViewById(R.id.fragment_password_input_layout);
        passwordInput = view.findViewById(R.id.fragment_password_edit_text);
        // reset password button
        MaterialButton resetPasswordButton = view.findViewById(R.id.fragment_button_reset_password);

        if (resetPasswordButton != null) {
            resetPasswordButton.setOnClickListener(new AuthButtonListener(this, 0));//pass the index & view to the handler
        }

        // login button
        MaterialButton loginButton = view.findViewById(R.id.fragment_button_secondary);

        // The login button is what onFinish hides and onFailure shows again.
        secondaryButton = loginButton;
        if (loginButton != null) {
            loginButton.setOnClickListener(new AuthButtonListener(this, 1));//pass the index & view to the handler
        }

        progressBar = view.findViewById(R.id.fragment_progress_bar);
        // Runs after every view lookup, so the views used by attemptLogin and the result callbacks
        // are already set. A missing "up" password sets empty text, so attemptLogin shows the
        // required-field error and sends nothing.
        if (autoLogin) {
            passwordInput.setText(password);
            attemptLogin();
        }
        // pass the currentView back to caller
        return view;
    }
}
