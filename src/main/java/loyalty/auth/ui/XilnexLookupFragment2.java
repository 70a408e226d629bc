/*
 * Looks up an account for a given identifier and login type, then moves on to the user-details
 * step or offers a retry. onAttach reads the login type ("um") and identifier ("id") from the
 * arguments, throwing IllegalArgumentException if either is missing, and builds the lookup and
 * challenge presenters on the shared API client. onViewCreated builds the provider request and the
 * identifier lists, then calls performLookup. That validates the customer on the io scheduler and
 * delivers the result to the lookup presenter on the main thread. onMessage goes on to the
 * user-details step, onFailure shows a retry dialog, and onDetach disposes both presenters.
 */
package loyalty.auth.ui;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import adapters.SubscriberAdapter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import observers.SchedulingObserver;
import single.SingleOperator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.obtevia.loyalty2.auth.repository.service.dto.UsernameRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.ProviderLinkRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.RegistrationStatus;

import java.util.ArrayList;

import app.main.CallbackAdapter;
import app.loyalty.auth.AuthProvider;
import app.loyalty.auth.IdentifierType;
import app.loyalty.auth.LoginRequest;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.SerializableLists;
import app.loyalty.auth.ViewCompatUtils;
import base.BaseFragment;
import app.auth.ChallengePresenter;
import functions.LookupFunctions;
import gateway.AuthActivity;
import gateway.LookupGatewayListener;
import listeners.EventListener;
import config.RemoteConfig;
import my.com.pritavik.R;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;
import app.dispatch.ScreenPresenter;
import app.dispatch.ResultDispatcher;
import app.auth2.AuthRepository;
import requests.ProviderRequest;

public class XilnexLookupFragment2 extends BaseFragment implements EventListener {

	public ContentLoadingProgressBar progressBar;
	/**
	 * Read from the "um" argument; only the email, OTP and phone types get past onViewCreated.
	 */
	public LoginType authMethod;
	public String identifier;
	/**
	 * Built in onViewCreated and passed on both to the user-details step and to the challenge
	 * retry in DialogClickListener.
	 */
	public SerializableLists lookupRequest;
	/**
	 * performLookup reads this, so performLookup must not run before onViewCreated has set it.
	 */
	public ProviderRequest pendingRequest;
	public ScreenPresenter lookupPresenter;
	public ChallengePresenter lookupStateHolder;
	/**
	 * Both host listeners stay null unless the host implements them, and onDetach clears them
	 * again.
	 */
	public AuthActivity otpListener;
	public LookupGatewayListener gatewayListenerLookup;


	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		RemoteConfig.logError("XilnexAutoClientLookup", "onCreate", null);
		Bundle bundle = getArguments();
		// Arguments are required; without them, or without either value, attaching fails with
		// IllegalArgumentException.
		if (bundle == null) {
			throw new IllegalArgumentException("fragment should be instantiated with valid authMethod and username/identifier");
		}
		authMethod = (LoginType) bundle.getSerializable("um");
		identifier = bundle.getString("id");
		if (authMethod == null) {
			throw new IllegalArgumentException("fragment should be instantiated with valid non null authMethod");
		}
		if (identifier == null) {
			throw new IllegalArgumentException("fragment should be instantiated with valid non null username/identifier");
		}

		// Initialize the challenge presenter
		lookupStateHolder = new ChallengePresenter(ViewCompatUtils.getSharedApiClient(), this);
		// Initialize the lookup presenter with API client and this as its view
		CallbackAdapter client = ViewCompatUtils.getSharedApiClient();
		ScreenPresenter presenter = new ScreenPresenter(18);
		// A fresh CompositeDisposable on each attach collects the subscriptions that performLookup
		// adds.
		presenter.disposables = new CompositeDisposable();
		presenter.repository = client;
		presenter.view = this;
		lookupPresenter = presenter;

		if(context instanceof LookupGatewayListener) {
			gatewayListenerLookup = (LookupGatewayListener) context;
		}
        if(context instanceof AuthActivity) {
            otpListener = (AuthActivity) context;
        }
	}



	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_lookup, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		progressBar = view.findViewById(R.id.loading_bar);

		// Rebuilt on every view creation from the current identifier, which serves as the
		// username.
		pendingRequest = new ProviderRequest(
				AuthProvider.XILNEX,
				new LoginRequest(identifier)
		);
		ArrayList<String> identifiers = new ArrayList<>();
		ArrayList<IdentifierType> identifierTypes = new ArrayList<>();
		// Pick the identifier type that matches the auth method
		switch (authMethod) {
			case XILNEX_OTP:
			case XILNEX_PHONE:
				// For phone-based lookups
				identifierTypes.add(IdentifierType.MOBILE);
				break;
			case XILNEX_EMAIL:
				// For email-based lookups
				identifierTypes.add(IdentifierType.EMAIL);
				break;
			default:
				// Log error for unsupported auth method
				IllegalArgumentException exception = new IllegalArgumentException("AuthMethod is not supported");
				RemoteConfig.logError("XilnexAutoClientLookup", "AuthMethod is not supported", exception);
				throw exception;
		}
		identifiers.add(identifier);
		// Both lists hold one entry each, matched by position, so the identifier is paired with
		// its type.
		lookupRequest = new SerializableLists(identifiers, identifierTypes);

		// Start the lookup process
		performLookup();
	}

	public void performLookup() {
		// Look up the account for the pending request and deliver the result to the presenter
		ScreenPresenter presenter = this.lookupPresenter;
		ProviderRequest request = this.pendingRequest;
		// The presenter's repository must be a CallbackAdapter wrapping an AuthRepository, as set
		// up in onAttach.
		AuthRepository repository = (AuthRepository) ((CallbackAdapter) presenter.repository).target;
		UsernameRequest credentials = new UsernameRequest(((LoginRequest) request.request).getUsername());
		String provider;
		// Only FACEBOOK sends its own provider name, and every other provider sends the default
		// name.
		switch ((AuthProvider) request.provider) {
			case FACEBOOK:
				provider = "FACEBOOK";
				break;
			default:
				provider = "XILNEX";
				break;
		}
		ProviderLinkRequest lookup = new ProviderLinkRequest(provider, credentials);
		Single<RegistrationStatus> response = repository.service.validateCustomer(lookup);
		LookupFunctions mapper = new LookupFunctions(21);
		// The validation response is mapped by LookupFunctions and subscribed on the io scheduler,
		// and ResultDispatcher then receives it through the main-thread scheduler.
		Single single = new SingleOperator(response, mapper, 0).subscribeOn(Schedulers.io());
		CallbackAdapter callback = new CallbackAdapter(25, presenter);
		Scheduler mainThread = AndroidSchedulers.mainThread();
		ResultDispatcher observer = new ResultDispatcher(14, presenter);
		try {
			SchedulingObserver observeOn = new SchedulingObserver(observer, mainThread, 1);
			try {
				// A NullPointerException passes through; any other non-fatal throwable is wrapped
				// in a NullPointerException, which the outer handler rethrows as is.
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
		// Each call registers a new observer, so a retried lookup adds to the same disposables.
		presenter.disposables.add(observer);
	}

    @Override
    public void onDetach() {
		super.onDetach();
		this.gatewayListenerLookup = null;
		this.otpListener = null;
		// The null checks cover a detach that happens before onAttach has finished creating the
		// presenters.
		if (lookupStateHolder != null) {
			lookupStateHolder.dispose();
		}
		if (lookupPresenter != null) {
			lookupPresenter.dispose();
		}
    }

    @Override
	public void onClose() {
		// onClose shows the progress bar, and onMessage and onFailure hide it again.
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onMessage(String message) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		// Proceed to user details step
		if (gatewayListenerLookup != null) {
			((PritaVikAuthGatewayActivity) gatewayListenerLookup).showUserDetailsStep(identifier, identifier, message, lookupRequest);
		}
	}


	@Override
	public void onFailure(Throwable throwable) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		// Show error dialog
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
		String message = throwable.getMessage();
		MaterialAlertDialogBuilder params = builder;
		params.setMessage(message);
		// Not cancelable, so the user must pick retry (id 3, a new challenge request through the
		// challenge presenter) or back (id 2, a back press on the host).
		params.setCancelable(false);
		builder.setPositiveButton(R.string.retry, new DialogClickListener(this, 3));
		builder.setNegativeButton(R.string.back, new DialogClickListener(this, 2));
		builder.show();
	}
}
