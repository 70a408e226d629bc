/*
 * Handles the two buttons of the profile lookup form. For action 0 it reads the four inputs as
 * trimmed text and validates only the fields whose IdentifierType is in the fragment's
 * lookupMethods, setting or clearing an error on each field's TextInputLayout. If any field fails,
 * focus moves to a failing input and nothing is sent. Otherwise it builds a one-entry
 * SerializableLists, stores it and the sent value on the fragment, and asks the fragment's
 * presenter for a challenge for the username. Any other action hands the username to the gateway
 * activity's verification step without validating.
 */
package loyalty.auth.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import java.util.ArrayList;

import app.callbacks.AuthActivity;
import app.loyalty.auth.IdentifierType;
import app.loyalty.auth.SerializableLists;
import app.ui.validation.ValidationPatterns;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;

/**
 * The lookup fragment makes one instance for its submit button with action 0 and one for its
 * alternate button with action 1.
 */
public final class XilnexLookupClickListener implements View.OnClickListener {
    // 0 = submit the lookup form, anything else = alternate lookup
    public final int action;
    /**
     * All input views and layouts are read from this fragment at tap time, so a view absent from
     * the layout only skips its own steps.
     */
    public final XilnexLookupFragment fragment;

    public XilnexLookupClickListener(XilnexLookupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                XilnexLookupFragment lookupFragment = this.fragment;
                EditText emailEdit = lookupFragment.emailInput;
                // nric starts empty and is overwritten only when its input exists. This gives the
                // same result as the explicit else branches used for the other three fields.
                String nric = "";
                String email;
                if (emailEdit == null) {
                    email = "";
                } else {
                    Editable text = emailEdit.getText();
                    // requireNonNull throws NullPointerException if the EditText returns no
                    // Editable. Because of the trim, a value of only spaces counts as empty below.
                    Objects.requireNonNull(text);
                    email = text.toString().trim();
                }
                EditText mobileEdit = lookupFragment.mobileInput;
                String mobile;
                if (mobileEdit == null) {
                    mobile = "";
                } else {
                    Editable text = mobileEdit.getText();
                    Objects.requireNonNull(text);
                    mobile = text.toString().trim();
                }
                EditText codeEdit = lookupFragment.codeInput;
                String code;
                if (codeEdit == null) {
                    code = "";
                } else {
                    Editable text = codeEdit.getText();
                    Objects.requireNonNull(text);
                    code = text.toString().trim();
                }
                EditText nricEdit = lookupFragment.nricInput;
                if (nricEdit != null) {
                    Editable text = nricEdit.getText();
                    Objects.requireNonNull(text);
                    nric = text.toString().trim();
                }
                ArrayList lookupMethods = lookupFragment.lookupMethods;
                // Every failing field overwrites focusView, so the last failing one in the order
                // email, mobile, code, NRIC gets focus. For example, a bad email and a five-digit
                // code leave focus on the code input. Every check for an enabled method runs, so
                // each failing field shows its error in the same tap.
                View focusView = null;
                if (lookupMethods.contains(IdentifierType.EMAIL)) {
                    // emailMissing is 1 only when the email is empty and the layout exists. In
                    // that case the format check below is skipped, so the empty-field error is not
                    // replaced.
                    int emailMissing;
                    if (TextUtils.isEmpty(email)) {
                        TextInputLayout layout = lookupFragment.emailLayout;
                        if (layout != null) {
                            // Empty fields get the same string resource on all four layouts.
                            layout.setError(lookupFragment.getString(2132017867));
                            emailMissing = 1;
                        } else {
                            emailMissing = 0;
                        }
                        EditText input = lookupFragment.emailInput;
                        if (input != null) {
                            focusView = input;
                        }
                    } else {
                        TextInputLayout layout = lookupFragment.emailLayout;
                        if (layout != null) {
                            layout.setError(null);
                        }
                        emailMissing = 0;
                    }
                    // The format check runs ValidationPatterns.EMAIL_PATTERN on the trimmed text.
                    // A match clears the error again; a mismatch sets a different string resource
                    // and marks the input for focus.
                    if (emailMissing != 0 || ValidationPatterns.EMAIL_PATTERN.matcher(email).matches()) {
                        if (emailMissing == 0) {
                            TextInputLayout layout = lookupFragment.emailLayout;
                            if (layout != null) {
                                layout.setError(null);
                            }
                        }
                    } else {
                        TextInputLayout layout = lookupFragment.emailLayout;
                        if (layout != null) {
                            layout.setError(lookupFragment.getString(2132017416));
                        }
                        EditText input = lookupFragment.emailInput;
                        if (input != null) {
                            focusView = input;
                        }
                    }
                }
                // The mobile block follows the same two steps as email, with PHONE_PATTERN as the
                // format rule.
                if (lookupMethods.contains(IdentifierType.MOBILE)) {
                    int mobileMissing;
                    if (TextUtils.isEmpty(mobile)) {
                        TextInputLayout layout = lookupFragment.mobileLayout;
                        if (layout != null) {
                            layout.setError(lookupFragment.getString(2132017867));
                            mobileMissing = 1;
                        } else {
                            mobileMissing = 0;
                        }
                        EditText input = lookupFragment.mobileInput;
                        if (input != null) {
                            focusView = input;
                        }
                    } else {
                        TextInputLayout layout = lookupFragment.mobileLayout;
                        if (layout != null) {
                            layout.setError(null);
                        }
                        mobileMissing = 0;
                    }
                    if (mobileMissing != 0 || ValidationPatterns.PHONE_PATTERN.matcher(mobile).matches()) {
                        if (mobileMissing == 0) {
                            TextInputLayout layout = lookupFragment.mobileLayout;
                            if (layout != null) {
                                layout.setError(null);
                            }
                        }
                    } else {
                        TextInputLayout layout = lookupFragment.mobileLayout;
                        if (layout != null) {
                            layout.setError(lookupFragment.getString(2132017417));
                        }
                        EditText input = lookupFragment.mobileInput;
                        if (input != null) {
                            focusView = input;
                        }
                    }
                }
                if (lookupMethods.contains(IdentifierType.CODE)) {
                    int codeMissing;
                    if (TextUtils.isEmpty(code)) {
                        TextInputLayout layout = lookupFragment.codeLayout;
                        if (layout != null) {
                            layout.setError(lookupFragment.getString(2132017867));
                            codeMissing = 1;
                        } else {
                            codeMissing = 0;
                        }
                        EditText input = lookupFragment.codeInput;
                        if (input != null) {
                            focusView = input;
                        }
                    } else {
                        TextInputLayout layout = lookupFragment.codeLayout;
                        if (layout != null) {
                            layout.setError(null);
                        }
                        codeMissing = 0;
                    }
                    // The code has no pattern, only a length rule of exactly six characters after
                    // trimming. For example, "12345" fails with its own error and "123456" passes.
                    // The characters themselves are not checked here.
                    if (codeMissing != 0 || code.length() == 6) {
                        if (codeMissing == 0) {
                            TextInputLayout layout = lookupFragment.codeLayout;
                            if (layout != null) {
                                layout.setError(null);
                            }
                        }
                    } else {
                        TextInputLayout layout = lookupFragment.codeLayout;
                        if (layout != null) {
                            layout.setError(lookupFragment.getString(2132017415));
                        }
                        EditText input = lookupFragment.codeInput;
                        if (input != null) {
                            focusView = input;
                        }
                    }
                }
                if (lookupMethods.contains(IdentifierType.NRIC)) {
                    int nricMissing;
                    if (TextUtils.isEmpty(nric)) {
                        TextInputLayout layout = lookupFragment.nricLayout;
                        if (layout != null) {
                            layout.setError(lookupFragment.getString(2132017867));
                            nricMissing = 1;
                        } else {
                            nricMissing = 0;
                        }
                        EditText input = lookupFragment.nricInput;
                        if (input != null) {
                            focusView = input;
                        }
                    } else {
                        TextInputLayout layout = lookupFragment.nricLayout;
                        if (layout != null) {
                            layout.setError(null);
                        }
                        nricMissing = 0;
                    }
                    // NRIC is checked against MEMBER_ID_PATTERN. This branch folds the layout null
                    // check into the condition but otherwise acts like the other three.
                    if (nricMissing != 0 || ValidationPatterns.MEMBER_ID_PATTERN.matcher(nric).matches()) {
                        TextInputLayout layout;
                        if (nricMissing == 0 && (layout = lookupFragment.nricLayout) != null) {
                            layout.setError(null);
                        }
                    } else {
                        TextInputLayout layout = lookupFragment.nricLayout;
                        if (layout != null) {
                            layout.setError(lookupFragment.getString(2132017418));
                        }
                        EditText input = lookupFragment.nricInput;
                        if (input != null) {
                            focusView = input;
                        }
                    }
                }
                // Any failing field ends the tap here: focus moves to it and no request is sent.
                if (focusView != null) {
                    focusView.requestFocus();
                    return;
                }
                com.bumptech.glide.c_2.h(lookupFragment.requireActivity());
                // values and methods are parallel lists with one entry each, wrapped together in a
                // SerializableLists.
                ArrayList values = new ArrayList();
                ArrayList methods = new ArrayList();
                // Only the first enabled method is sent, checked in the order email, mobile, code,
                // NRIC, even when several fields are shown, and contactValue is that method's value.
                IdentifierType emailType = IdentifierType.EMAIL;
                if (lookupMethods.contains(emailType)) {
                    methods.add(emailType);
                    lookupFragment.contactValue = email;
                } else {
                    IdentifierType mobileType = IdentifierType.MOBILE;
                    if (lookupMethods.contains(mobileType)) {
                        methods.add(mobileType);
                        lookupFragment.contactValue = mobile;
                    } else {
                        IdentifierType codeType = IdentifierType.CODE;
                        if (lookupMethods.contains(codeType)) {
                            methods.add(codeType);
                            lookupFragment.contactValue = code;
                        } else {
                            IdentifierType nricType = IdentifierType.NRIC;
                            if (lookupMethods.contains(nricType)) {
                                methods.add(nricType);
                                lookupFragment.contactValue = nric;
                            } else {
                                // If none of the four types is enabled, ALTERNATE_LOOKUP is sent
                                // and contactValue keeps whatever it held before, which can be
                                // null on the first tap.
                                methods.add(IdentifierType.ALTERNATE_LOOKUP);
                            }
                        }
                    }
                }
                values.add(lookupFragment.contactValue);
                // Both contactValue and lookupRequest stay on the fragment, whose onMessage later
                // passes them with the challenge to the gateway activity's user details step.
                lookupFragment.lookupRequest = new SerializableLists(values, methods);
                // The username comes from the fragment's "un" argument and is null when no
                // arguments were given.
                lookupFragment.presenter.requestChallenge(lookupFragment.username, lookupFragment.lookupRequest);
                return;
            default:
                // The alternate button skips validation and goes straight to the verification step
                // with the username and a null second argument. Nothing happens when no
                // AuthActivity is attached, and the cast requires that activity to be the gateway
                // activity.
                XilnexLookupFragment owner = this.fragment;
                AuthActivity authActivity = owner.verifyCallback;
                if (authActivity != null) {
                    ((PritaVikAuthGatewayActivity) authActivity).showVerificationStep(owner.username, null);
                    return;
                }
                return;
        }
    }
}
