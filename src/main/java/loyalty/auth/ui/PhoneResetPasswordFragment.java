/*
 * Shows a password reset form for a phone-login user and checks the new password against a
 * configurable pattern. The host passes the username in the arguments under "un". onAttach reads
 * it and keeps the host as the reset callback, onCreate refuses to continue without a username,
 * and onCreateView builds the form and hooks the input and the button to shared handlers.
 * validatePassword reports its result both through its return value and through the password
 * layout's error and helper text.
 */
package loyalty.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import app.loyalty.auth.LoginType;
import base.BaseFragment;
import callbacks.PhoneResetListener;
import config.RemoteConfig;
import app.store.listing.ClickDispatcher;
import app.store.listing.TagTextWatcher;
import errors.AuthException;
import settings.ConfigRegistry;

/**
 * This fragment is used to reset user's password XilnexPhone = phone key-in
 */
public class PhoneResetPasswordFragment extends BaseFragment {
    /**
     * Set only while attached to a host that implements PhoneResetListener, and cleared on detach.
     */
    public PhoneResetListener callbacks;
    public TextInputLayout passwordLayout;
    public TextInputEditText passwordInput;

    public TextInputLayout confirmLayout;
    public TextInputEditText confirmInput;
    public String username;
    // logo resource from the remote configuration, 0 when none is configured
    public final int logoResource = (Integer) RemoteConfig.get(":loyalty:auth:logo-resource", 0);
    public ImageView logoView;

    @Override
    public final void onDetach() {
        super.onDetach();

        // Dropping the host reference on detach keeps the fragment from holding the activity after
        // it leaves.
        callbacks = null;
    }

    public final boolean validatePassword(String pwd) {
        // The pattern is read from the remote configuration on every call, falling back to the
        // default in ConfigRegistry.
        final Pattern passwordPattern = (Pattern) RemoteConfig.get(":loyalty:auth:input-pattern-password", ConfigRegistry.DEFAULT_PASSWORD_PATTERN);

        // matches() requires the whole password to fit the pattern, not just a part of it.
        if (passwordPattern.matcher(pwd).matches()) {
            // The layout is null until the view is created; validation still returns its result
            // without updating the UI.
            if (passwordLayout != null) {
                passwordLayout.setError(null);
                // A missing helper text clears the helper line; otherwise the configured text is
                // shown, the same rule onCreateView applies.
                if (RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null) == null) {// set the helper text to be empty;
                    passwordLayout.setHelperText(null);
                } else {
                    passwordLayout.setHelperText((CharSequence) RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null));// set the helper text from the remote configuration
                }
            }
            return true;
        } else if (passwordLayout != null) {
            // On a mismatch, the configured message, or the default one, is shown as the field
            // error, and false is returned.
            passwordLayout.setError((CharSequence) RemoteConfig.get(":loyalty:auth:input-password-pattern-mismatch-message", "Please provide 6-16 letters"));
        }

        return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        RemoteConfig.log("PhoneResetPasswordFragment", "fragment attached");

        // get the saved args
        Bundle args = this.getArguments();
        if (args != null) {
            // The username is read here because onAttach runs before onCreate, which checks this
            // value.
            username = args.getString("un");
        }

        if (context instanceof PhoneResetListener) {
            callbacks = (PhoneResetListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without "un" in its arguments fails here, before any view is built.
        if (username == null) {
            throw new AuthException("Unknown username", null);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_phone_reset_password, container, false);
        TextView textTitle = view.findViewById(R.id.fragment_title);

        // A configured logo value of 0 means no logo, so the view is hidden; any other value is
        // set as the image resource id.
        logoView = view.findViewById(R.id.fragment_logo);
        // get the logo based on the configured logo resource
        if (logoResource == 0 && logoView != null) {
            //if logoResource is 'undefined'
            logoView.setVisibility(View.GONE);//hide the logo view
        } else if (logoView != null) {
            // ELSE show the logo
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(logoResource);
        }

        passwordLayout = view.findViewById(R.id.fragment_password_layout);

        LoginType[] methods = ConfigRegistry.LOGIN_TYPES;


        if (RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null) == null) {// set the helper text to be empty;
            if (passwordLayout != null) {
                passwordLayout.setHelperText(null);
            }
        } else if (passwordLayout != null) {
            passwordLayout.setHelperText((CharSequence) RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null));// set the helper text from the remote configuration
        }

        passwordInput = view.findViewById(R.id.fragment_password_input);

        if (passwordInput != null) {
            passwordInput.addTextChangedListener(new TagTextWatcher(this, 2));
        }

        confirmLayout = view.findViewById(R.id.fragment_confirm_password_layout);
        confirmInput = view.findViewById(R.id.fragment_confirm_password_input);

        Button passwordChangeButton = view.findViewById(R.id.fragment_button_primary);

        if (passwordChangeButton != null) {
            passwordChangeButton.setOnClickListener(new ClickDispatcher(19, this));
        }

        return view;
    }
}
