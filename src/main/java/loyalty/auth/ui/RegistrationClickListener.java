/*
 * Handles the two buttons of the account creation form. In mode 0 it validates the form and builds
 * a ProfileSubmission from the entered profile and a credential chosen by the fragment's auth
 * method. It then turns that into an AuthRequest and subscribes to the account creation call on
 * the io scheduler, delivering the outcome to an AccountCreationObserver on the main thread. Any
 * other mode logs an event and opens the terms URL read from remote config.
 */
package loyalty.auth.ui;
import io.reactivex.functions.Action;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.loyalty.auth.LoginType;
import app.loyalty.auth.Profile;
import app.loyalty.auth.ProfileSubmission;
import app.loyalty.auth.UserCredential;
import app.auth.AccountCreationObserver;
import app.auth2.AuthRepository2;
import app.auth2.ClearSessionTask;
import app.dispatch.ScreenPresenter;
import app.loyalty.config.TaskDispatcher;
import app.main.CallbackAdapter;
import app.rewards2.MultiTaskHandler;
import settings.ConfigRegistry;
import com.obtevia.loyalty2.auth.repository.service.dto.AuthRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.LoginResponse;
import com.obtevia.loyalty2.auth.repository.service.dto.OtpCodeRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.UserProfile;
import java.util.Objects;
import io.reactivex.functions.Consumer;
import config.Navigator;
import config.RemoteConfig;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import observers.SchedulingObserver;
import maybe.MaybeOperator;
import maybe.MaybeSubscribeHook;
import com.google.android.material.textfield.TextInputEditText;

public final class RegistrationClickListener implements View.OnClickListener {
    public final int mode;
    public final UserCreateAccountFragment fragment;

    public RegistrationClickListener(UserCreateAccountFragment userCreateAccountFragment, int i) {
        this.mode = i;
        this.fragment = userCreateAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        UserCreateAccountFragment fragment = this.fragment;
        // mode 0 submits the registration, any other mode opens the terms and conditions
        switch (mode) {
            case 0:
                // When validateForm returns false, no request is built and the click ends at the
                // return after this block.
                if (fragment.validateForm()) {
                    // The profile is converted once here and shared by every auth method branch
                    // below.
                    Profile profile = fragment.collectUserData().toEntity();
                    com.bumptech.glide.c_2.h(fragment.requireActivity());
                    switch (fragment.authMethod) {
                        case XILNEX_OTP: {
                            // XILNEX_OTP stores the username with a null secret; the one-time code
                            // is sent separately as an OtpCodeRequest when the request is built.
                            fragment.createdAccount = new ProfileSubmission(profile, new UserCredential(fragment.username, null), false);
                            break;
                        }
                        case XILNEX_PHONE:
                        case XILNEX_EMAIL: {
                            // The password is trimmed, so leading or trailing spaces are dropped.
                            // If the layout or the input is null, this branch stores nothing.
                            if (fragment.passwordLayout != null) {
                                TextInputEditText editText = fragment.passwordInput;
                                if (editText != null) {
                                    Editable text = editText.getText();
                                    Objects.requireNonNull(text);
                                    String password = text.toString().trim();
                                    fragment.createdAccount = new ProfileSubmission(profile, new UserCredential(fragment.username, password), false);
                                }
                            }
                            break;
                        }
                        case FACEBOOK: {
                            String accessToken = fragment.oauthAccessToken;
                            String username = fragment.username;
                            // For FACEBOOK the access token becomes the principal and the username
                            // the credential. A null token throws NullPointerException.
                            UserCredential facebookCredential = new UserCredential();
                            Objects.requireNonNull(accessToken);
                            facebookCredential.principal = accessToken;
                            facebookCredential.credential = username;
                            fragment.createdAccount = new ProfileSubmission(profile, facebookCredential);
                            break;
                        }
                    }
                    // Logs and stops while createdAccount is still null, for example for a
                    // password method whose input view is missing.
                    if (fragment.createdAccount == null) {
                        RemoteConfig.log("UserCreateAccountFragment", "failed to create account");
                        return;
                    }
                    ScreenPresenter dispatcher = fragment.presenter;
                    LoginType loginType = fragment.authMethod;
                    String token = fragment.oauthVerifyToken;
                    ProfileSubmission createdAccount = fragment.createdAccount;
                    // presenter.repository must be a CallbackAdapter whose target is an
                    // AuthRepository2, or the casts throw ClassCastException.
                    AuthRepository2 repository = (AuthRepository2) ((CallbackAdapter) dispatcher.repository).target;
                    Profile profile2 = createdAccount.profile;
                    // Flattens the profile into the request DTO field by field, with gender and
                    // race turned into strings by AuthRepository2.
                    UserProfile userProfile = new UserProfile(profile2.createdAt, profile2.fullName, profile2.nickname, AuthRepository2.genderToString(profile2.gender), profile2.phone, profile2.addressLine1, profile2.addressLine2, profile2.postcode, profile2.city, profile2.state, profile2.country, profile2.occupation, profile2.employer, AuthRepository2.raceToString(profile2.race), profile2.email, profile2.lastUpdated, profile2.status, profile2.verified, profile2.reference, profile2.visitCount, profile2.appointmentDate, profile2.remarks);
                    AuthRequest registrationRequest = null;
                    // FACEBOOK needs fallbackVersion. The three XILNEX types need primaryVersion
                    // and also carry the OTP token. Any other type throws IllegalArgumentException
                    // before any call is made.
                    switch (loginType) {
                        case FACEBOOK:
                            if (createdAccount.fallbackVersion == null) {
                                throw new IllegalArgumentException("Facebook profile cannot be null");
                            }
                            registrationRequest = new AuthRequest(new AuthRequest.FacebookLoginCredentials(createdAccount.fallbackVersion.principal, createdAccount.fallbackVersion.credential), userProfile);
                            break;
                        case XILNEX_PHONE:
                        case XILNEX_EMAIL:
                        case XILNEX_OTP:
                            if (createdAccount.primaryVersion == null) {
                                throw new IllegalArgumentException("UserCredential cannot be null");
                            }
                            AuthRequest.XilnexLoginCredentials xilnexAuth = new AuthRequest.XilnexLoginCredentials(createdAccount.primaryVersion.principal, createdAccount.primaryVersion.credential);
                            // oauthVerifyToken is attached for all three XILNEX types, not only
                            // XILNEX_OTP.
                            OtpCodeRequest otp = new OtpCodeRequest(token);
                            registrationRequest = new AuthRequest(xilnexAuth, userProfile, otp);
                            break;
                        default:
                            throw new IllegalArgumentException(loginType + " authMethod is not supported");
                    }
                    // Each wrapper below takes the one before it as its source, so the order of
                    // these lines is the order of the operators around the call.
                    Maybe<LoginResponse> registerObs = repository.api.createAccount(registrationRequest);
                    MultiTaskHandler accountHandler = new MultiTaskHandler(9, createdAccount);
                    MaybeOperator mapped = new MaybeOperator(registerObs, accountHandler, 0);
                    ClearSessionTask clearSession = new ClearSessionTask(repository, 1);
                    Consumer emptyConsumer = Functions.emptyConsumer();
                    MaybeSubscribeHook withCleanup = new MaybeSubscribeHook(mapped, emptyConsumer, clearSession);
                    TaskDispatcher taskDispatcher = new TaskDispatcher(23);
                    // Subscription to everything built so far runs on Schedulers.io(), which moves
                    // the request off the main thread.
                    Maybe scheduled = new MaybeOperator(withCleanup, taskDispatcher, 2).subscribeOn(Schedulers.io());
                    CallbackAdapter adapter = new CallbackAdapter(18, dispatcher);
                    Action emptyAction = Functions.EMPTY_ACTION;
                    Maybe observed = new MaybeSubscribeHook(scheduled, adapter, emptyAction);
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    AccountCreationObserver observer = new AccountCreationObserver(dispatcher, createdAccount);
                    try {
                        // A NullPointerException is rethrown unchanged; any other throwable from
                        // subscribe is wrapped by Exceptions.propagate.
                        observed.subscribe(new SchedulingObserver(observer, mainScheduler, 0));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw Exceptions.propagate(e);
                    }
                    // The observer is registered only after subscribe returns, so a throw above
                    // leaves it out of the presenter's disposables.
                    dispatcher.disposables.add(observer);
                    return;
                }
                return;
            default:
                // Logs the click together with the username before navigating.
                RemoteConfig.logEvent("loyalty:auth:registration:tncButton-clicked", fragment.username);
                Navigator eventListener = RemoteConfig.navigator;
                Context context = fragment.requireContext();
                LoginType[] values = ConfigRegistry.LOGIN_TYPES;
                // The URL comes from remote config with a null default and is handed to the
                // navigator as is.
                String uri = (String) RemoteConfig.get(":loyalty:auth:reg-tnc-url", null);
                eventListener.openUrl(context, uri);
                return;
        }
    }
}
