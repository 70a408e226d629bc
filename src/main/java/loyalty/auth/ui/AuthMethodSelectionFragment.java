/*
 * Shows the sign-in method buttons, gives each an AuthMethodClickListener tagged with its index,
 * and asks the phone presenter to load methods once the view exists. Three ScreenPresenter
 * instances share one API client and report back to this fragment through different listener
 * interfaces; onDetach disposes them and drops the host callbacks taken in onAttach. Facebook
 * sign-in goes through the SDK's CallbackManager, which initFacebookCallback must create before
 * onActivityResult can forward results to it. The result callbacks close the loading dialog, then
 * either show a message dialog or hand off to the gateway activity.
 */
package loyalty.auth.ui;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import adapters.SubscriberAdapter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import observers.SchedulingObserver;
import single.SingleOperator;
import singles.SingleSideEffect;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.material.button.MaterialButton;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.auth.repository.service.dto.LoginRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;

import java.util.Collections;

import app.main.CallbackAdapter;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.SessionInfo;
import app.loyalty.auth.ViewCompatUtils;
import base.BaseFragment;
import app.store.listing.DismissDialogListener;
import errors.AuthException;
import flows.ResultObserver;
import flows.SuccessCallback;
import functions.AuthFunctions;
import gateway.GatewayListener;
import gateway.OtpChallengeListener;
import gateway.ParentListener;
import listeners.AuthScreen;
import listeners.DataListener;
import listeners.StatusListener;
import config.RemoteConfig;
import my.com.pritavik.R;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;
import app.dispatch.ScreenPresenter;
import app.auth2.AuthRepository;
import repository.LoginResultMapper;
import repository.LoginSideEffect;
import app.presenter.Presenter;

public class AuthMethodSelectionFragment extends BaseFragment implements AuthScreen, StatusListener, DataListener {

	public AlertView alertView;
	public LinearLayout methodContainer;

	public ScreenPresenter phonePresenter;
	public ScreenPresenter emailPresenter;
	public ScreenPresenter facebookPresenter;

	/**
	 * Stays null until initFacebookCallback runs, and while it is null onActivityResult forwards
	 * nothing to the Facebook SDK.
	 */
	public CallbackManager callbackManager;
	/**
	 * Built only when null, so a recreated view reuses the same dialog; it is not cancelable, so
	 * only the result callbacks close it.
	 */
	public ProgressDialog loadingDialog;
	public ContentLoadingProgressBar loadingBar;
	public MaterialButton firstMethodButton, secondMethodButton, thirdMethodButton,
			fourthMethodButton, fifthMethodButton;
	/**
	 * These three stay null when the host does not implement the matching interface, and onDetach
	 * sets them back to null, so every use has to check for null first.
	 */
	public ParentListener parentListener;
	public GatewayListener gatewayListener;
	public OtpChallengeListener navigationListener;


	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		RemoteConfig.log("AuthMethodSelectionFragment", "fragment attached");
		// The casts choose which ScreenPresenter constructor runs: phone reports to AuthScreen,
		// email to StatusListener and Facebook to DataListener.
		phonePresenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), (AuthScreen) this);
		emailPresenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), (StatusListener) this);
		facebookPresenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), (DataListener) this);
		// Each listener is taken from the host only if the host implements that interface, so a
		// host may supply any subset of them.
		if (context instanceof ParentListener)
			parentListener = (ParentListener) context;
		if (context instanceof GatewayListener)
			gatewayListener = (GatewayListener) context;
		if (context instanceof OtpChallengeListener)
			navigationListener = (OtpChallengeListener) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_auth_method_selection, container, false);
		alertView = view.findViewById(R.id.alert);
		loadingBar = view.findViewById(R.id.loading_bar);
		ImageView logo = view.findViewById(R.id.logo);

		// Initialize the container and buttons
		methodContainer = view.findViewById(R.id.method_container);
		// The index tells AuthMethodClickListener which button was pressed: 0 guest, 1 email, 2
		// OTP, 3 phone, 4 Facebook. A button absent from the layout gets no listener.
		firstMethodButton = view.findViewById(R.id.guest_button);
		// A button missing from the layout is left without a listener rather than failing the
		// inflate.
		if (firstMethodButton != null) {
			firstMethodButton.setOnClickListener(new AuthMethodClickListener(this, 0));
		}
		secondMethodButton = view.findViewById(R.id.email_button);
		if (secondMethodButton != null) {
			secondMethodButton.setOnClickListener(new AuthMethodClickListener(this, 1));
		}
		thirdMethodButton = view.findViewById(R.id.otp_button);
		if (thirdMethodButton != null) {
			thirdMethodButton.setOnClickListener(new AuthMethodClickListener(this, 2));
		}
		fourthMethodButton = view.findViewById(R.id.phone_button);
		if (fourthMethodButton != null) {
			fourthMethodButton.setOnClickListener(new AuthMethodClickListener(this, 3));
		}

		fifthMethodButton = view.findViewById(R.id.facebook_button);
		if (fifthMethodButton != null) {
			fifthMethodButton.setOnClickListener(new AuthMethodClickListener(this, 4));
		}

		// Initialize progress dialog if needed
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(requireContext());
			loadingDialog.setMessage(getString(R.string.loading));
			loadingDialog.setCancelable(false);
			loadingDialog.setIndeterminate(false);
		}

		return view;
	}


	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RemoteConfig.logEvent("loyalty:auth:authMethodSelection:screen-viewed", null); // Logs a custom event for analytics
        // Runs after onCreateView, so the buttons and the dialog already exist when loading
        // starts.
        phonePresenter.loadAuthMethods();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dispose of presenters if they are DisposableScreenPresenter
		if (phonePresenter instanceof Presenter) {
			((Presenter) phonePresenter).dispose();
		}
		if (emailPresenter instanceof Presenter) {
			((Presenter) emailPresenter).dispose();
		}
		if (facebookPresenter instanceof Presenter) {
			((Presenter) facebookPresenter).dispose();
		}
        // Done after the presenters are disposed, so a callback arriving afterwards finds null
        // listeners and skips navigation.
        this.parentListener = null;
        this.gatewayListener = null;
        this.navigationListener = null;
	}

	@Override
	public void onReady() {
		// Shows the blocking dialog, which stays up until a result callback dismisses it.
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The superclass still sees every result; the SDK gets it only if the callback manager
		// exists.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void retryFacebookLogin() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		// Logging out first clears any earlier Facebook session, so logIn starts a fresh login
		// asking for the "email" permission.
		LoginManager.getInstance().logOut();
		LoginManager.getInstance().logIn(this, Collections.singletonList("email"));
	}

	/**
	 * Initialize the Facebook callback manager and register the callback
	 */
	public void initFacebookCallback() {
		// The registered FacebookLoginCallback receives the outcome that onActivityResult forwards
		// through this manager, so this must run before the login starts.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
	}

	@Override
	public void onError(Throwable e) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The dialog shows the throwable's message with a single dismiss button and no follow-up
		// action.
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
		String message = e.getMessage();
		MaterialAlertDialogBuilder params = builder;
		params.setMessage(message);
		params.setCancelable(true);
		builder.setPositiveButton(R.string.dismiss, null);
		builder.show();
	}

	@Override
	public void onFailure(Throwable e) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
		String message = e.getMessage();
		MaterialAlertDialogBuilder params = builder;
		params.setMessage(message);
		params.setCancelable(true);
		// Unlike onError, this offers retry, handled by DismissDialogListener with code 1, while
		// cancel only closes the dialog.
		builder.setPositiveButton(R.string.retry, new DismissDialogListener(1));
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}

	@Override
	public void onSuccess(SessionInfo session) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The host is cast to the gateway activity, so this callback works only inside
		// PritaVikAuthGatewayActivity.
		if (navigationListener != null) {
			((PritaVikAuthGatewayActivity) navigationListener).onLoginResult(session);
		}
	}

    @Override
    public void onUpdate(@NonNull String data, boolean forceAuth) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String identifierType = data;
        // TextUtils.isEmpty also treats null as empty; either case means no account was found and
        // is reported through onError.
        if(TextUtils.isEmpty(identifierType)) {
            onError(new AuthException(getString(R.string.could_not_find_account), null));
        }else{
            // With forceAuth set and a Facebook presenter present, the data is used as Facebook
            // credentials for a direct login and the method returns; otherwise control falls
            // through to the gateway check.
            if (forceAuth) {
                if (facebookPresenter != null) {
                    LoginType loginType = LoginType.GUEST;
                    // Authenticate with the given data and deliver the result to the presenter
                    AuthRepository repository = (AuthRepository) ((CallbackAdapter) facebookPresenter.repository).target;
                    LoginRequest request = new LoginRequest(new LoginRequest.FacebookCredentials(data));
                    Single<TokenInfo> response = repository.service.loginWithCredentials(request);
                    // The login response passes through LoginResultMapper, then LoginSideEffect,
                    // then AuthFunctions, and the whole chain is subscribed on the io scheduler so
                    // the call stays off the main thread.
                    LoginResultMapper mapper = new LoginResultMapper(repository, data, 1);
                    SingleOperator mapped = new SingleOperator(response, mapper, 0);
                    LoginSideEffect sideEffect = new LoginSideEffect(repository, 1);
                    SingleSideEffect withSideEffect = new SingleSideEffect(mapped, sideEffect, 1);
                    AuthFunctions functions = new AuthFunctions(22);
                    Single single = new SingleOperator(withSideEffect, functions, 2).subscribeOn(Schedulers.io());
                    SuccessCallback callback = new SuccessCallback(facebookPresenter, 1);
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    ResultObserver observer = new ResultObserver(facebookPresenter, 1);
                    try {
                        // The presenter's ResultObserver is wrapped together with the main-thread
                        // scheduler before subscribing.
                        SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);
                        try {
                            // A NullPointerException passes through unchanged; any other non-fatal
                            // throwable is wrapped in a NullPointerException with the original as
                            // its cause, which the outer handler then rethrows as is.
                            single.subscribe(new SubscriberAdapter(observeOn, callback));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            Throwable wrapped = new NullPointerException("subscribeActual failed");
                            wrapped.initCause(e);
                            throw wrapped;
                        }
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw Exceptions.propagate(e);
                    }
                    // Registering the observer with the presenter's disposables ties the running
                    // login to that presenter's lifetime.
                    facebookPresenter.disposables.add(observer);
                    return;
                }
            }
            // Without a forced login, the data goes to the verification step only if the gateway
            // activity's current login type is FACEBOOK; the cast requires the host to be that
            // activity class.
            if (gatewayListener != null) {
                PritaVikAuthGatewayActivity authActivity = (PritaVikAuthGatewayActivity) gatewayListener;
                if (authActivity.loginType == LoginType.FACEBOOK) {
                    authActivity.showVerificationStep(data, null);
                }
            }
        }
    }
}
