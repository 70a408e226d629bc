/*
 * Handles clicks on the change-password form. For id 0 it trims the three fields, then checks in
 * order that the current password is filled, the new one is filled and passes validateNewPassword,
 * and the confirmation is filled and equal to it. The first failing check sets an error and stops.
 * Only when every check passes does it send the change request with the session token, run it on
 * the io scheduler, and deliver completion on the main thread to the fragment's presenter, which
 * also holds the subscription. Any other id opens the login screen.
 */
package loyalty.auth.ui;
import completable.CompletableOperator;
import completable.CompletablePeek;
import completable.ObserveOnObserver;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.view.View;

import com.obtevia.loyalty2.auth.repository.service.dto.ChangePasswordRequest;

import java.util.Objects;

import app.main.CallbackAdapter;
import flows.CompletionObserver;
import functions.PasswordFunctions;
import config.RemoteConfig;
import my.com.pritavik.R;
import app.dispatch.ScreenPresenter;
import app.auth2.AuthRepository;

/**
 * Click handler for the change-password form. Id 0 submits, and any other id reports the fragment
 * to the sign-in screen through RemoteConfig.navigator.
 */
public final class FormClickListener implements View.OnClickListener {

	public final int actionId;
	public final EditProfileChangePasswordFragment owner;
	public FormClickListener(EditProfileChangePasswordFragment owner, int actionId) {

		this.actionId = actionId;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (actionId) {
			default:
				// The default case is listed first, but switch order does not matter: every id
				// except 0 ends here.
				RemoteConfig.navigator.openLogin(owner);return;
			case 0:
				// Get trimmed values from each field
				String currentPassword = owner.currentPasswordInput != null
						? Objects.requireNonNull(owner.currentPasswordInput.getText()).toString().trim()
						: null;
				String newPassword = owner.newPasswordInput != null
						? Objects.requireNonNull(owner.newPasswordInput.getText()).toString().trim()
						: null;
				String confirmPassword = owner.confirmPasswordInput != null
						? Objects.requireNonNull(owner.confirmPasswordInput.getText()).toString().trim()
						: null;

				// Validate current password
				if (TextUtils.isEmpty(currentPassword)) {
					if (owner.currentPasswordLayout != null) {
						owner.currentPasswordLayout.setError(owner.getString(R.string.please_enter_your_password));
					}
				} else {
					if (owner.currentPasswordLayout != null) {
						owner.currentPasswordLayout.setError(null);
					}

					// Validate new password
					if (TextUtils.isEmpty(newPassword)) {
						if (owner.newPasswordLayout != null) {
							owner.newPasswordLayout.setError(owner.getString(R.string.please_enter_your_password));
						}
					} else if (!owner.validateNewPassword(newPassword)) {
						// New password doesn't meet criteria
					} else {
						// Validate confirm password
						if (TextUtils.isEmpty(confirmPassword)) {
							if (owner.confirmPasswordLayout != null) {
								owner.confirmPasswordLayout.setError(owner.getString(R.string.please_enter_your_password));
							}
						} else if (!confirmPassword.equals(newPassword)) {
							if (owner.confirmPasswordLayout != null) {
								owner.confirmPasswordLayout.setError(owner.getString(R.string.password_did_not_match));
							}
						} else {
							// All validations passed
							if (owner.confirmPasswordLayout != null) {
								owner.confirmPasswordLayout.setError(null);
							}

							// Send the change password request and deliver the result to the presenter
							ScreenPresenter presenter = owner.requestManager;
							// getSession() must return a session at this point, because its token
							// authorizes the change request.
							String accessToken = owner.getSession().getToken();
							AuthRepository repository = (AuthRepository) ((CallbackAdapter) presenter.repository).target;
							ChangePasswordRequest request = new ChangePasswordRequest(currentPassword, newPassword);
							Completable completable = repository.service.changePassword(accessToken, request);
							PasswordFunctions functions = new PasswordFunctions(24);
							// PasswordFunctions is applied to the completion, and subscribeOn puts
							// the network call on the io scheduler.
							Completable mapped = new CompletableOperator(completable, functions, 1).subscribeOn(Schedulers.io());
							CallbackAdapter callback = new CallbackAdapter(15, presenter);
							Action emptyAction = Functions.EMPTY_ACTION;
							// CompletablePeek attaches the presenter callback with code 15 to the
							// stream, while EMPTY_ACTION adds no extra step.
							CompletableSource source = new CompletablePeek(mapped, callback, emptyAction);
							Scheduler mainThread = AndroidSchedulers.mainThread();
							CompletionObserver observer = new CompletionObserver(presenter, 0);
							try {
								// A NullPointerException passes through; any other non-fatal error
								// goes to RxJavaPlugins.onError and is rethrown wrapped in a
								// NullPointerException.
								source.subscribe(new ObserveOnObserver(observer, mainThread));
							} catch (NullPointerException e) {
								throw e;
							} catch (Throwable e) {
								Exceptions.throwIfFatal(e);
								RxJavaPlugins.onError(e);
								NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
								wrapped.initCause(e);
								throw wrapped;
							}
							// Registering the observer with the presenter's disposables ties the
							// request to the presenter's lifetime.
							presenter.disposables.add(observer);
						}
					}
				}return;
		}
	}
}
