/*
 * Routes clicks from the login screen's buttons by an index fixed at construction. Index 0 opens a
 * password reset screen chosen by the owner fragment's login type, and any other index asks the
 * owner fragment to log in. The reset path reads the owner's username, auth listener and login
 * type, then swaps the reset fragment into the host activity's auth container.
 */
package loyalty.auth.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.loyalty.auth.LoginType;
import callbacks.AuthListener;
import config.RemoteConfig;
import errors.AuthException;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Click handler of the authentication screen: case 0 opens the password reset screen,
 * any other case attempts the login.
 */
public final class AuthButtonListener implements View.OnClickListener {
    public final int index;
    public final UserAuthenticateFragment owner;

    public AuthButtonListener(UserAuthenticateFragment fragment, int klass) {
        index = klass;
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:// the reset password button
                UserAuthenticateFragment fragment = owner;
                // The event is logged before the listener check, so it is recorded even when no
                // host listener is attached.
                RemoteConfig.logEvent("loyalty:auth:resetPassword:button-clicked", fragment.username);
                AuthListener authListener = fragment.authListener;
                // Without an attached auth listener, the click does nothing beyond the log event.
                if (authListener != null) {
                    LoginType authMethod = fragment.authMethod;
                    String username = fragment.username;

                    // Assumes the host that implements AuthListener is the gateway activity; any
                    // other host type makes this cast throw.
                    PritaVikAuthGatewayActivity gatewayActivity = (PritaVikAuthGatewayActivity) authListener;
                    if (authMethod == LoginType.XILNEX_PHONE) {
                        Fragment resetFragment = new PhoneResetPasswordFragment();
                        Bundle args = new Bundle();
                        // The username goes under "un", the key PhoneResetPasswordFragment reads
                        // in onAttach; that fragment throws in onCreate if the value is missing.
                        args.putString("un", username);
                        resetFragment.setArguments(args);
                        FragmentManager fragmentManager = gatewayActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fui_slide_in_right, R.anim.fui_slide_out_left, R.anim.fui_slide_in_left, R.anim.fui_slide_out_right);
                        transaction.replace(R.id.auth_fragment_container, resetFragment, (String) null);
                        // Adding the transaction to the back stack lets back navigation return to
                        // the login screen.
                        transaction.addToBackStack("default_stack_auth");
                        // Allows the commit even after the activity state has been saved, where a
                        // plain commit would throw.
                        transaction.commitAllowingStateLoss();
                    } else {
                        // Login types other than phone and email have no reset screen here, so
                        // they raise an AuthException.
                        if (authMethod != LoginType.XILNEX_EMAIL) {
                            throw new AuthException("Unsupported action", null);
                        }

                        Fragment resetFragment = new ResetPasswordFragment();
                        Bundle args = new Bundle();
                        args.putString("un", username);
                        resetFragment.setArguments(args);
                        FragmentManager fragmentManager = gatewayActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fui_slide_in_right, R.anim.fui_slide_out_left, R.anim.fui_slide_in_left, R.anim.fui_slide_out_right);
                        transaction.replace(R.id.auth_fragment_container, resetFragment, (String) null);
                        transaction.addToBackStack("default_stack_auth");
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            default:// the login button
                // Any non-zero index, such as the 1 given to the login button, runs the login
                // directly.
                owner.attemptLogin();
        }
    }

}
