/*
 * Runs a password-change screen: onAttach builds the request presenter and captures the host
 * listener, onViewCreated binds the three password fields and the submit button, and onDetach
 * disposes the presenter that onAttach built. The form is shown only while sessionStore holds a
 * current session. Both onStart and onSessionChanged check the session and either restore the form
 * or pass a SessionExpiredException to showError. showError decides between a full-screen sign-in
 * alert and a modal dialog over the form. validateNewPassword checks a candidate password against
 * a remotely configured pattern and updates the new-password field's error and helper text.
 */
package loyalty.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.ViewCompatUtils;
import base.BaseFragment;
import settings.ConfigRegistry;
import app.dispatch.ScreenPresenter;
import errors.SessionExpiredException;
import host.ActivityListener;
import config.RemoteConfig;
import app.store.listing.TagTextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.common.session.UserSession;

/**
 * A fragment for making the password change.
 */
public class EditProfileChangePasswordFragment extends BaseFragment {

    /**
     * Wraps the form; it is hidden while the session-expired alert is shown and made visible again
     * once a session is present.
     */
    public ScrollView scrollView;
    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    /**
     * Only set when the attached context implements ActivityListener; otherwise it stays null.
     */
    public ActivityListener activityListener;

    /**
     * Built in onAttach and disposed in onDetach, so each attach gets a fresh presenter.
     */
    public ScreenPresenter requestManager;
    public TextInputLayout currentPasswordLayout;
    public TextInputLayout newPasswordLayout;
    public TextInputLayout confirmPasswordLayout;
    public TextInputEditText currentPasswordInput;
    public TextInputEditText newPasswordInput;
    public TextInputEditText confirmPasswordInput;

    @Override
    public final void onDetach() {
        // The presenter is disposed on every detach; because onAttach always assigns it, the field
        // is non-null here.
        super.onDetach();
        // end the request
        requestManager.dispose();
        // clear the activity listener
        activityListener = null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // inflate layout
        return layoutInflater.inflate(R.layout.fragment_profile_change_password, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // bind views
        scrollView = view.findViewById(R.id.profileChangePasswordScrollView);
        alertView = view.findViewById(R.id.changePasswordAlertView);
        progressBar = view.findViewById(R.id.changePasswordProgressBar);
        currentPasswordLayout = view.findViewById(R.id.currentPasswordLayout);
        currentPasswordInput = view.findViewById(R.id.currentPasswordInput);
        newPasswordLayout = view.findViewById(R.id.newPasswordLayout);
        // Each view lookup can return null if the layout lacks the id, so later code checks every
        // view before using it.
        final LoginType[] loginTypes = ConfigRegistry.LOGIN_TYPES;

        // get helper text from remote config
        if (RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null) == null) {
            // clear helper text
            if (newPasswordLayout != null) {
                // A null helper-text value from remote config clears any helper text instead of
                // leaving earlier text in place.
                newPasswordLayout.setHelperText(null);
            }
        } else {
            // attempt to apply password helper text
            if (newPasswordLayout != null) {
                newPasswordLayout.setHelperText(
                        RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null));
            }
        }
        newPasswordInput = view.findViewById(R.id.newPasswordInput);
        if (newPasswordInput != null) {
            // The watcher is attached only to the new-password input; the other two inputs get no
            // listener here.
            newPasswordInput.addTextChangedListener(new TagTextWatcher(this, 1));
        }
        confirmPasswordLayout = view.findViewById(R.id.confirmPasswordLayout);
        confirmPasswordInput = view.findViewById(R.id.confirmPasswordInput);
        final Button submitBtn = view.findViewById(R.id.profileChangePasswordSubmitButton);
        if (submitBtn != null) {
            // Action 0 of FormClickListener is the submit action; action 1 is used by the
            // session-expired alert in showError.
            submitBtn.setOnClickListener(new FormClickListener(this, 0));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // check the current user session
        if (sessionStore.currentSession != null) {
            // session available, restore the form
            if (progressBar != null) {
                // hide the progress indicator
                progressBar.setVisibility(View.GONE);
            }
            if (alertView != null) {
                // hide the alert view
                alertView.hide();
            }
            if (scrollView != null) {
                // show the form
                scrollView.setVisibility(View.VISIBLE);
            }
        } else {
            // With no session the form is hidden and the sign-in alert is shown, so the user never
            // sees an editable form while signed out.
            showError(new SessionExpiredException());
        }
    }

    @Override
    public final void onSessionChanged(UserSession session) {
        // Repeats the onStart check so that the screen follows sign-in and sign-out while it is
        // running.
        if (sessionStore.currentSession != null) {
            // session available, restore the form
            if (progressBar != null) {
                // hide the progress indicator
                progressBar.setVisibility(View.GONE);
            }
            if (alertView != null) {
                // hide the alert view
                alertView.hide();
            }
            if (scrollView != null) {
                // show the form
                scrollView.setVisibility(View.VISIBLE);
            }
        } else {
            showError(new SessionExpiredException());
        }
    }

    /**
     * Both branches hide the progress bar first. Only a SessionExpiredException keeps the form
     * hidden and shows the inline alert; any other error keeps the form visible under a modal
     * dialog.
     */
    public final void showError(Throwable throwable) {
        // hide the progress view
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // hide the form elements
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        // display alert prompting user to sign in again
        if (throwable instanceof SessionExpiredException) {
            if (alertView != null) {
                // The alert text is the exception's own message, and its confirm button carries
                // FormClickListener action 1.
                alertView.showWithPositive(throwable.getMessage(), getString(R.string.auth_session_expired_confirm), new FormClickListener(this, 1));
            }
        } else {
            if (progressBar != null) {
                // hide the progress indicator
                progressBar.setVisibility(View.GONE);
            }

            if (alertView != null) {
                // hide the alert view
                alertView.hide();
            }

            if (scrollView != null) {
                // show the form
                scrollView.setVisibility(View.VISIBLE);
            }

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
            String message = throwable.getMessage();
            MaterialAlertDialogBuilder params = builder;
            params.setMessage(message);
            // A null listener still dismisses the dialog when the button is tapped, leaving the
            // form as it was.
            builder.setPositiveButton(R.string.auth_try_again, null);
            // With cancelable set to false, a back press or an outside touch does not close the
            // dialog; only the button does.
            params.setCancelable(false);
            builder.show();
        }
    }

    public final boolean validateNewPassword(String password) {
        // matches() has to match the whole password, not just a part of it; the pattern falls back
        // to ConfigRegistry.DEFAULT_PASSWORD_PATTERN.
        if (RemoteConfig.get(":loyalty:auth:input-pattern-password", ConfigRegistry.DEFAULT_PASSWORD_PATTERN).matcher(password).matches()) {
            if (newPasswordLayout != null) {
                newPasswordLayout.setError(null);

                // This key differs from the helper-text key read in onViewCreated, so a valid
                // password can change the helper text that was shown first.
                if (RemoteConfig.get(":loyalty:auth:edit-profile-change-password-helper-text", null) == null) {
                    // clear helper text
                    newPasswordLayout.setHelperText(null);
                } else {
                    // attempt to apply password helper text
                    newPasswordLayout.setHelperText(
                            RemoteConfig.get(":loyalty:auth:edit-profile-change-password-helper-text", null));
                }
            }
            // The result depends only on the pattern match; a missing layout changes no field but
            // does not change the returned value.
            return true;
        } else {
            if (newPasswordLayout != null) {
                // The mismatch message comes from remote config, with a fixed English fallback.
                newPasswordLayout.setError(RemoteConfig.get(":loyalty:auth:input-password-pattern-mismatch-message", "Please provide 6-16 letters"));
            }
        }

        return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // output log message informing developer that the fragment has been attached to the context
        RemoteConfig.log("EditProfileChangePasswordFragment", "fragment attached");

        // verify that the context implements the necessary listeners
        if (context instanceof ActivityListener) {
            // Listener check and assignment happen before the presenter is built, so both are
            // ready by the time onViewCreated runs.
            activityListener = (ActivityListener) context;
        }

        // build the request manager
        requestManager = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);
    }
}
