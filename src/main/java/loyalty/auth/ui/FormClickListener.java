package loyalty.auth.ui;

import android.text.TextUtils;
import android.view.View;

import com.obtevia.loyalty2.auth.repository.service.dto.ChangePasswordRequest;

import j$.util.Objects;

import api.ApiClient;
import flows.CompletionObserver;
import functions.PasswordFunctions;
import logging.RemoteConfig;
import my.com.pritavik.R;
import presenter.AuthPresenter;
import repository.AuthRepositoryImpl;

/**
 * Click handler for the change-password form. Id 0 submits, and any other id reports the fragment
 * to RemoteConfig.listener.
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
				RemoteConfig.listener.onEvent(owner);return;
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
						owner.currentPasswordLayout.setError(owner.n0(R.string.please_enter_your_password));
					}
				} else {
					if (owner.currentPasswordLayout != null) {
						owner.currentPasswordLayout.setError(null);
					}

					// Validate new password
					if (TextUtils.isEmpty(newPassword)) {
						if (owner.newPasswordLayout != null) {
							owner.newPasswordLayout.setError(owner.n0(R.string.please_enter_your_password));
						}
					} else if (!owner.validateNewPassword(newPassword)) {
						// New password doesn't meet criteria
					} else {
						// Validate confirm password
						if (TextUtils.isEmpty(confirmPassword)) {
							if (owner.confirmPasswordLayout != null) {
								owner.confirmPasswordLayout.setError(owner.n0(R.string.please_enter_your_password));
							}
						} else if (!confirmPassword.equals(newPassword)) {
							if (owner.confirmPasswordLayout != null) {
								owner.confirmPasswordLayout.setError(owner.n0(R.string.password_did_not_match));
							}
						} else {
							// All validations passed
							if (owner.confirmPasswordLayout != null) {
								owner.confirmPasswordLayout.setError(null);
							}

							// Send the change password request and deliver the result to the presenter
							AuthPresenter presenter = owner.requestManager;
							// The request carries the current session's access token plus the
							// trimmed current and new passwords.
							String accessToken = owner.currentSession().getAccessToken();
							AuthRepositoryImpl repository = (AuthRepositoryImpl) ((ApiClient) presenter.client).repository;
							ChangePasswordRequest request = new ChangePasswordRequest(currentPassword, newPassword);
							O6.b_2 completable = repository.service.changePassword(accessToken, request);
							PasswordFunctions functions = new PasswordFunctions(24);
							X6.b_2 mapped = new X6.b_2(completable, functions, 1).d(j7.f_2.c);
							ApiClient callback = new ApiClient(15, presenter);
							U6.a_2 emptyAction = U6.c_2.b;
							O6.d_2 source = new X6.g_2(mapped, callback, emptyAction);
							P6.e_2 mainThread = P6.b_2.a();
							CompletionObserver observer = new CompletionObserver(presenter, 0);
							// Any subscribe failure other than a NullPointerException is reported
							// twice, then rethrown wrapped in a NullPointerException.
							try {
								source.a(new X6.e_2(observer, mainThread));
							} catch (NullPointerException e) {
								throw e;
							} catch (Throwable e) {
								q2.c_2.C(e);
								L5.a_2.K(e);
								NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
								wrapped.initCause(e);
								throw wrapped;
							}
							presenter.disposables.a(observer);
						}
					}
				}return;
		}
	}
}
