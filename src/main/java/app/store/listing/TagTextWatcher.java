/*
 * Reacts to finished text edits for four screens, chosen by mode. Mode 0 pushes the search text
 * into the store listing's searchSubject. Modes 1 and 2 show a remote-config helper text on an
 * empty password field or validate a non-empty one. Any other mode does the same for account
 * creation with its own config key. Only afterTextChanged acts; the other two TextWatcher
 * callbacks are empty.
 */
package app.store.listing;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.loyalty2.store.presentation.fragment.StoreListingFragment;

import config.RemoteConfig;
import base.BaseFragment;
import loyalty.auth.ui.EditProfileChangePasswordFragment;
import loyalty.auth.ui.PhoneResetPasswordFragment;
import loyalty.auth.ui.UserCreateAccountFragment;

public final class TagTextWatcher implements TextWatcher {
    public final BaseFragment host;
    public final int mode;

    public TagTextWatcher(BaseFragment baseFragment, int n) {
        this.mode = n;
        this.host = baseFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BaseFragment host = this.host;
        switch (this.mode) {
            case 0:
                ((StoreListingFragment) host).searchSubject.onNext(editable.toString());
                return;
            case 1: {
                boolean empty = editable.toString().isEmpty();
                EditProfileChangePasswordFragment fragment = (EditProfileChangePasswordFragment) host;
                if (empty) {
                    // An empty field shows the configured helper text, if any
                    if (RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null) == null) {
                        TextInputLayout layout = fragment.newPasswordLayout;
                        if (layout != null) {
                            layout.setHelperText(null);
                        }
                    } else {
                        TextInputLayout layout = fragment.newPasswordLayout;
                        if (layout != null) {
                            layout.setHelperText((CharSequence) RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null));
                        }
                    }
                } else {
                    fragment.validateNewPassword(editable.toString());
                }
                return;
            }
            case 2: {
                boolean empty = editable.toString().isEmpty();
                PhoneResetPasswordFragment fragment = (PhoneResetPasswordFragment) host;
                if (empty) {
                    // Same as mode 1, but for the phone reset screen's password layout and its
                    // validatePassword.
                    if (RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null) == null) {
                        TextInputLayout layout = fragment.passwordLayout;
                        if (layout != null) {
                            layout.setHelperText(null);
                        }
                    } else {
                        TextInputLayout layout = fragment.passwordLayout;
                        if (layout != null) {
                            layout.setHelperText((CharSequence) RemoteConfig.get(":loyalty:auth:phone-reset-password-helper-text", null));
                        }
                    }
                } else {
                    fragment.validatePassword(editable.toString());
                }
                return;
            }
            default: {
                UserCreateAccountFragment fragment = (UserCreateAccountFragment) host;
                // Unlike modes 1 and 2, an empty field with a configured helper text still reaches
                // validation below; only an empty field with no configured text returns early
                // after clearing. When passwordLayout is null, every edit goes straight to
                // validation.
                if (fragment.passwordLayout != null && editable.toString().isEmpty()) {
                    if (RemoteConfig.get(":loyalty:auth:reg-password-helper-text", null) == null) {
                        fragment.passwordLayout.setHelperText(null);
                        return;
                    }
                    fragment.passwordLayout.setHelperText((CharSequence) RemoteConfig.get(":loyalty:auth:reg-password-helper-text", null));
                }
                fragment.validatePassword(editable.toString());
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
