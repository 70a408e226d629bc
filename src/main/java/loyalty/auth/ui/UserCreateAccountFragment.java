/*
 * Builds and runs an account-registration form inside a fragment. onCreate reads the login type,
 * identifier, optional profile and OAuth tokens from the arguments and rejects missing ones;
 * onCreateView inflates the layout, binds the views into public fields and wires the dropdown
 * adapters and the date, password and button listeners. onViewCreated then hides fields and labels
 * according to RemoteConfig keys and, on first creation, prefills inputs from the passed profile.
 * validateForm checks the visible fields and marks errors, collectUserData turns the inputs into a
 * ProfileDraft using the same field mapping as the prefill, and showRegistrationResult closes the
 * progress dialog and shows the outcome dialog. dateFormat is built in onCreate and used later by
 * the view code, and the visibility pass must run before the hint and terms wiring that reads it.
 */
package loyalty.auth.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.RemoteConfig;
import app.dispatch.ScreenPresenter;
import app.presenter.Presenter;
import app.loyalty.auth.Gender;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.Profile;
import app.loyalty.auth.ProfileDraft;
import app.loyalty.auth.ProfileSubmission;
import app.loyalty.auth.Race;
import app.loyalty.auth.RegistrationResult;
import app.loyalty.auth.ViewCompatUtils;
import app.loyalty.callbacks.OtpChallengeListener;
import app.loyalty.callbacks.RegistrationListener;
import settings.ConfigRegistry;
import app.store.listing.DialogLaunchListener;
import app.store.listing.TagTextWatcher;
import base.BaseFragment;
import app.ui.validation.ValidationPatterns;

/**
 * Every field is public, and the listener helpers (RegistrationClickListener,
 * DialogLaunchListener, TagTextWatcher, GatewayDismissListener) are built with this fragment plus
 * an int tag, so the state kept here is reachable from those classes as well as from the lifecycle
 * methods below.
 */
public class UserCreateAccountFragment extends BaseFragment {
    /**
     * Replaced with a new ScreenPresenter on every onAttach and disposed in onDetach when it is a
     * Presenter, so it is only meaningful between those two calls.
     */
    public ScreenPresenter presenter;

    /**
     * Both tokens come from the arguments and may be null; onCreate requires only the access
     * token, and only for the FACEBOOK login type.
     */
    public String oauthAccessToken;
    public String oauthVerifyToken;

    public View termsContainer;
    public ScrollView scrollView;
    /**
     * Any of these views may be absent from the inflated layout, in which case findViewById leaves
     * the field null; every use below is guarded by a null check for that reason.
     */
    public TextInputLayout passwordLayout, confirmPasswordLayout, emailLayout, referralLayout, genderLayout, dobLayout, ssnLayout, raceLayout;
    public AppCompatCheckBox termsCheckBox;
    public TextInputLayout firstNameLayout, lastNameLayout, postcodeLayout, stateLayout, contactLayout;
    public TextInputEditText passwordInput, confirmPasswordInput, emailInput, dobInput, ssnInput, postcodeInput, contactInput, referralInput;
    /**
     * These dropdown inputs get their choices from the adapters attached in onCreateView; gender
     * and race text is mapped back to enums in collectUserData.
     */
    public MaterialAutoCompleteTextView genderInput, raceInput, stateInput;
    public TextInputEditText firstNameInput, lastNameInput;
    public Button registerButton;
    public TextView termsLink;
    public ImageView logoImage;
    public TextView firstNameLabel, lastNameLabel, passwordLabel, confirmPasswordLabel, emailLabel, referralLabel;
    public TextView genderLabel, dobLabel, ssnLabel, raceLabel, postcodeLabel, stateLabel, contactLabel, descriptionLabel;

    public LoginType authMethod;
    public String username; // mobile / nric / fb Id / email, /etc

    /**
     * Reset to false at the start of validateForm and set by scrollToErrorField, so a single
     * validation pass scrolls at most once, to the first failing field it reaches.
     */
    public boolean scrolledToError;
    public ProfileSubmission createdAccount;
    /**
     * Created non-cancelable in onCreateView and dismissed in showRegistrationResult.
     */
    public ProgressDialog progressDialog;

    /**
     * The initial empty Profile is overwritten in onCreate by the argument value, which may be
     * null; onViewCreated and collectUserData both check for null before reading it.
     */
    public Profile userDetails = new Profile();
    /**
     * A value of 0 hides the logo view; any other value is used as the image resource id.
     */
    public final int logoResource = RemoteConfig.get(":loyalty:auth:logo-resource", 0);

    /**
     * Set to the prefilled date in onViewCreated when the profile carries one.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * The same list feeds the gender dropdown strings and the reverse lookup in collectUserData,
     * so the text shown and the text parsed back come from one source.
     */
    public final List<Gender> genderList = Arrays.asList(RemoteConfig.get(":loyalty:auth:user-gender-list", ConfigRegistry.defaultGenders));
    /**
     * Fixed dropdown choices; the prefill switch in onViewCreated gives display text to only three
     * of the four, so a profile race outside those cases leaves the race field empty.
     */
    public final List<String> raceList = Arrays.asList("Malay", "Chinese", "Indian", "Others");
    /**
     * Assigned in onCreate and used both to show a prefilled date and to parse the typed date in
     * collectUserData, so display and parsing share one pattern.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Both listeners are set only if the host context implements the interface, and are cleared
     * again in onDetach, so they can be null.
     */
    public OtpChallengeListener authListener;
    public RegistrationListener registrationListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default pattern and English month handling, a date of 5 March 1990 is written
        // as "05/3/1990": the day is padded to two digits, the month is not.
        dateFormat = new SimpleDateFormat(RemoteConfig.get(":loyalty:auth:reg-dob-date-format-pattern", "dd/M/yyyy"), Locale.ENGLISH);

        // The fragment cannot work without its arguments, so it fails fast here rather than later
        // with a null dereference.
        if (getArguments() == null)
            throw new IllegalArgumentException("fragment should be instantiated with arguments that contain authMethod and username/identifier");

        // A missing key yields null here, which the checks below turn into an
        // IllegalArgumentException; a value of the wrong type fails the cast with a
        // ClassCastException instead.
        authMethod = (LoginType) getArguments().getSerializable("um");
        username = getArguments().getString("un");
        // This replaces the default Profile, so userDetails is null whenever the arguments carry
        // no profile.
        userDetails = getArguments().getParcelable("up");
        oauthAccessToken = getArguments().getString("oat");
        oauthVerifyToken = getArguments().getString("ovt");

        // Only the login type, the identifier and, for FACEBOOK, the access token are required;
        // the profile and the verify token are optional.
        if (authMethod == null)
            throw new IllegalArgumentException("fragment should be instantiated with valid non null authMethod");

        if (username == null)
            throw new IllegalArgumentException("fragment should be instantiated with valid non null username/identifier");

        // TextUtils.isEmpty treats both null and "" as empty, so either value stops creation for
        // this login type.
        if (authMethod == LoginType.FACEBOOK && TextUtils.isEmpty(oauthAccessToken))
            throw new IllegalArgumentException("OAuth Access Token is empty");

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.user_create_account, container, false);

        //Logo
        logoImage = view.findViewById(R.id.logo_image_view);
        // The logo view is optional in the layout, hence the null checks inside both branches.
        if (logoResource == 0) {
            if (logoImage != null) {
                logoImage.setVisibility(View.GONE);
            }
        } else {
            if (logoImage != null) {
                logoImage.setVisibility(View.VISIBLE);
                logoImage.setImageResource(logoResource);
            }
        }

        //Description
        descriptionLabel = view.findViewById(R.id.description_text_view);

        scrollView = view.findViewById(R.id.create_scrollview);

        //Reg button
        registerButton = view.findViewById(R.id.btn_register);

        //T&C
        termsLink = view.findViewById(R.id.link_tc);
        termsCheckBox = view.findViewById(R.id.cb_tc);

        //Progress dialog
        progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so a back press does not close it; it stays up until
        // showRegistrationResult dismisses it.
        progressDialog.setCancelable(false);

        //Container
        termsContainer = view.findViewById(R.id.term_container);

        //Input boxes
        firstNameLayout = view.findViewById(R.id.create_firstName_container);
        lastNameLayout = view.findViewById(R.id.create_lastName_container);
        passwordLayout = view.findViewById(R.id.create_password_container);
        confirmPasswordLayout = view.findViewById(R.id.create_confirmPassword_container);
        emailLayout = view.findViewById(R.id.create_email_container);
        genderLayout = view.findViewById(R.id.create_gender_container);
        raceLayout = view.findViewById(R.id.create_race_container);
        ssnLayout = view.findViewById(R.id.create_ssn_container);
        dobLayout = view.findViewById(R.id.create_dob_container);
        postcodeLayout = view.findViewById(R.id.create_postcode_container);
        stateLayout = view.findViewById(R.id.create_state_container);
        contactLayout = view.findViewById(R.id.create_contact_container);
        referralLayout = view.findViewById(R.id.create_referral_container);

        //Inputs
        firstNameInput = view.findViewById(R.id.create_firstName_input);
        lastNameInput = view.findViewById(R.id.create_lastName_input);
        passwordInput = view.findViewById(R.id.create_password_input);
        confirmPasswordInput = view.findViewById(R.id.create_confirmPassword_input);
        emailInput = view.findViewById(R.id.create_email_input);
        genderInput = view.findViewById(R.id.create_gender_input);
        raceInput = view.findViewById(R.id.create_race_input);
        ssnInput = view.findViewById(R.id.create_ssn_input);
        dobInput = view.findViewById(R.id.create_dob_input);
        postcodeInput = view.findViewById(R.id.create_postcode_input);
        stateInput = view.findViewById(R.id.create_state_input);
        contactInput = view.findViewById(R.id.create_contact_input);
        referralInput = view.findViewById(R.id.create_referral_input);

        //Labels
        firstNameLabel = view.findViewById(R.id.create_firstName_label);
        lastNameLabel = view.findViewById(R.id.create_lastName_label);
        passwordLabel = view.findViewById(R.id.create_password_label);
        confirmPasswordLabel = view.findViewById(R.id.create_confirmPassword_label);
        emailLabel = view.findViewById(R.id.create_email_label);
        genderLabel = view.findViewById(R.id.create_gender_label);
        raceLabel = view.findViewById(R.id.create_race_label);
        ssnLabel = view.findViewById(R.id.create_ssn_label);
        dobLabel = view.findViewById(R.id.create_dob_label);
        postcodeLabel = view.findViewById(R.id.create_postcode_label);
        stateLabel = view.findViewById(R.id.create_state_label);
        contactLabel = view.findViewById(R.id.create_contact_label);
        referralLabel = view.findViewById(R.id.create_referral_label);

        // The description shows the identifier only when the config key enables it; with an empty
        // identifier or no description view, the label keeps its layout default visibility.
        if (username != null && !username.isEmpty() && descriptionLabel != null) {
            if (RemoteConfig.get(":loyalty:auth:reg-description-visible", Boolean.FALSE)) {
                descriptionLabel.setVisibility(View.VISIBLE);
                descriptionLabel.setText(username);
            } else {
                descriptionLabel.setVisibility(View.GONE);
            }
        }

        // Converts the configured gender list into display strings for the dropdown adapter.
        List<String> genderStrings = Gender.getStringListFromGenderList(genderList);

        if (genderLayout != null) {
            // The cast assumes the layout's edit text is an AutoCompleteTextView; any other type
            // throws a ClassCastException here.
            ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, genderStrings);
            ((AutoCompleteTextView) genderLayout.getEditText()).setAdapter(genderAdapter);
        }

        if (raceLayout != null) {
            ArrayAdapter<String> raceAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, raceList);
            ((AutoCompleteTextView) raceLayout.getEditText()).setAdapter(raceAdapter);
        }

        if (dobInput != null) {
            // The upper bound for the birth date picker is today moved back by the minimum age;
            // with a minimum age of 18, the latest selectable date is today's date 18 years
            // earlier, and with 0 or a negative value today itself is the limit.
            int dobMinimumAge = RemoteConfig.get(":loyalty:auth:reg-dob-minimum-age", 0);

            Calendar dobMaximumDate = Calendar.getInstance();

            if (dobMinimumAge > 0) {
                dobMaximumDate.add(Calendar.YEAR, -dobMinimumAge);
            }

            // The lower bound keeps today's time of day but moves the date to 1 January 1900;
            // MONTH is zero-based, so 0 is January.
            Calendar dobMinimumDate = Calendar.getInstance();

            dobMinimumDate.set(Calendar.YEAR, 1900);
            dobMinimumDate.set(Calendar.MONTH, 0);
            dobMinimumDate.set(Calendar.DAY_OF_MONTH, 1);

            // The picker is launched on click with both bounds; tag 2 is the value this fragment
            // passes for the date case.
            dobInput.setOnClickListener(new DialogLaunchListener(this, dobMaximumDate, dobMinimumDate, 2));
        }

        if (stateLayout != null) {
            // State choices come from a string array resource rather than from RemoteConfig.
            ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.state_array));
            ((AutoCompleteTextView) stateLayout.getEditText()).setAdapter(stateAdapter);
        }

        if (passwordInput != null) {
            // The watcher reacts to every password edit; tag 3 is the value passed for this case.
            passwordInput.addTextChangedListener(new TagTextWatcher(this, 3));
        }

        if (registerButton != null) {
            // Tag 0 is used for the register button; the terms link gets tag 1 in onViewCreated.
            registerButton.setOnClickListener(new RegistrationClickListener(this, 0));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With the hint flag on, each label follows the same visibility rule as its field below;
        // with it off, every label is hidden in the else branch.
        if (RemoteConfig.get(":loyalty:auth:reg-textViewHint-visible", Boolean.FALSE)) {
            // OTP and OAuth registrations collect no password, so the password label is hidden for
            // them whatever the config says.
            if (authMethod == LoginType.XILNEX_OTP || authMethod == LoginType.FACEBOOK) {
                if (passwordLabel != null) {
                    passwordLabel.setVisibility(View.GONE);
                }
            } else if (!RemoteConfig.get(":loyalty:auth:reg-password-visible", Boolean.TRUE)) {
                if (passwordLabel != null) {
                    passwordLabel.setVisibility(View.GONE);
                }
            }

            if (authMethod == LoginType.XILNEX_OTP || authMethod == LoginType.FACEBOOK) {
                if (confirmPasswordLabel != null) {
                    confirmPasswordLabel.setVisibility(View.GONE);
                }
            } else if (!RemoteConfig.get(":loyalty:auth:reg-confirmPassword-visible", Boolean.TRUE)) {
                if (confirmPasswordLabel != null) {
                    confirmPasswordLabel.setVisibility(View.GONE);
                }
            }

            // These keys are passed Boolean.FALSE as fallback, so a label stays visible only when
            // its key is explicitly turned on.
            if (!RemoteConfig.get(":loyalty:auth:reg-firstName-visible", Boolean.FALSE)) {
                if (firstNameLabel != null) {
                    firstNameLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-lastName-visible", Boolean.FALSE)) {
                if (lastNameLabel != null) {
                    lastNameLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-email-visible", Boolean.FALSE)) {
                if (emailLabel != null) {
                    emailLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-gender-visible", Boolean.FALSE)) {
                if (genderLabel != null) {
                    genderLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-race-visible", Boolean.FALSE)) {
                if (raceLabel != null) {
                    raceLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-ssn-visible", Boolean.FALSE)) {
                if (ssnLabel != null) {
                    ssnLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-dob-visible", Boolean.FALSE)) {
                if (dobLabel != null) {
                    dobLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-postcode-visible", Boolean.FALSE)) {
                if (postcodeLabel != null) {
                    postcodeLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-state-visible", Boolean.FALSE)) {
                if (stateLabel != null) {
                    stateLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-contact-visible", Boolean.FALSE)) {
                if (contactLabel != null) {
                    contactLabel.setVisibility(View.GONE);
                }
            }
            if (!RemoteConfig.get(":loyalty:auth:reg-referral-visible", Boolean.FALSE)) {
                if (referralLabel != null) {
                    referralLabel.setVisibility(View.GONE);
                }
            }
        } else {
            // Labels are hidden here regardless of field visibility; the fields then rely on their
            // layout hints alone.
            if (firstNameLabel != null) {
                firstNameLabel.setVisibility(View.GONE);
            }

            if (lastNameLabel != null) {
                lastNameLabel.setVisibility(View.GONE);
            }

            if (passwordLabel != null) {
                passwordLabel.setVisibility(View.GONE);
            }

            if (confirmPasswordLabel != null) {
                confirmPasswordLabel.setVisibility(View.GONE);
            }

            if (emailLabel != null) {
                emailLabel.setVisibility(View.GONE);
            }

            if (genderLabel != null) {
                genderLabel.setVisibility(View.GONE);
            }

            if (raceLabel != null) {
                raceLabel.setVisibility(View.GONE);
            }

            if (ssnLabel != null) {
                ssnLabel.setVisibility(View.GONE);
            }

            if (dobLabel != null) {
                dobLabel.setVisibility(View.GONE);
            }

            if (postcodeLabel != null) {
                postcodeLabel.setVisibility(View.GONE);
            }

            if (stateLabel != null) {
                stateLabel.setVisibility(View.GONE);
            }

            if (contactLabel != null) {
                contactLabel.setVisibility(View.GONE);
            }

            if (referralLabel != null) {
                referralLabel.setVisibility(View.GONE);
            }
        }

        // Password fields use Boolean.TRUE as fallback, unlike the other fields, so they stay
        // visible unless a key hides them or the login type is OTP or OAuth.
        if (authMethod == LoginType.XILNEX_OTP || authMethod == LoginType.FACEBOOK) {
            if (passwordLayout != null) {
                passwordLayout.setVisibility(View.GONE);
            }
        } else if (!RemoteConfig.get(":loyalty:auth:reg-password-visible", Boolean.TRUE)) {
            if (passwordLayout != null) {
                passwordLayout.setVisibility(View.GONE);
            }
        }

        if (authMethod == LoginType.XILNEX_OTP || authMethod == LoginType.FACEBOOK) {
            if (confirmPasswordLayout != null) {
                confirmPasswordLayout.setVisibility(View.GONE);
            }
        } else if (!RemoteConfig.get(":loyalty:auth:reg-confirmPassword-visible", Boolean.TRUE)) {
            if (confirmPasswordLayout != null) {
                confirmPasswordLayout.setVisibility(View.GONE);
            }
        }

        // The remaining fields use Boolean.FALSE as fallback and are hidden unless their key
        // enables them; validateForm skips hidden fields, so this pass also decides what gets
        // validated.
        if (!RemoteConfig.get(":loyalty:auth:reg-firstName-visible", Boolean.FALSE)) {
            if (firstNameLayout != null) {
                firstNameLayout.setVisibility(View.GONE);
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-lastName-visible", Boolean.FALSE)) {
            if (lastNameLayout != null) {
                lastNameLayout.setVisibility(View.GONE);
            }
        }

        // The config value is read twice; a missing value clears any helper text set in the
        // layout, otherwise the configured text replaces it.
        if (RemoteConfig.get(":loyalty:auth:reg-password-helper-text", null) == null) {
            if (passwordLayout != null) {
                passwordLayout.setHelperText(null);
            }
        } else {
            if (passwordLayout != null) {
                passwordLayout.setHelperText(RemoteConfig.get(":loyalty:auth:reg-password-helper-text", null));
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-ssn-visible", Boolean.FALSE)) {
            if (ssnLayout != null) {
                ssnLayout.setVisibility(View.GONE);
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-contact-visible", Boolean.FALSE)) {
            if (contactLayout != null) {
                contactLayout.setVisibility(View.GONE);
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-gender-visible", Boolean.FALSE)) {
            if (genderLayout != null) {
                genderLayout.setVisibility(View.GONE);
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-race-visible", Boolean.FALSE)) {
            if (raceLayout != null) {
                raceLayout.setVisibility(View.GONE);
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-email-visible", Boolean.FALSE)) {
            if (emailLayout != null) {
                emailLayout.setVisibility(View.GONE);
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-dob-visible", Boolean.FALSE)) {
            if (dobLayout != null) {
                dobLayout.setVisibility(View.GONE);
            }
        }

        // Same helper-text rule as the password field, applied to the birth date layout.
        if (RemoteConfig.get(":loyalty:auth:reg-dob-helper-text", null) == null) {
            if (dobLayout != null) {
                dobLayout.setHelperText(null);
            }
        } else {
            if (dobLayout != null) {
                dobLayout.setHelperText(RemoteConfig.get(":loyalty:auth:reg-dob-helper-text", null));
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-postcode-visible", Boolean.FALSE)) {
            if (postcodeLayout != null) {
                postcodeLayout.setVisibility(View.GONE);
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-state-visible", Boolean.FALSE)) {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
        }

        // Hiding the terms container also removes the terms check from validateForm, which only
        // runs it for a visible container.
        if (!RemoteConfig.get(":loyalty:auth:reg-tnc-visible", Boolean.FALSE)) {
            if (termsContainer != null) {
                termsContainer.setVisibility(View.GONE);
            }
        }

        if (!RemoteConfig.get(":loyalty:auth:reg-referral-visible", Boolean.FALSE)) {
            if (referralLayout != null) {
                referralLayout.setVisibility(View.GONE);
            }
        }

        // Must run after the visibility pass above, since it reads the container's visibility to
        // decide whether the link gets a click listener.
        if ((termsContainer != null) && termsContainer.getVisibility() == View.VISIBLE) {
            if (termsLink != null) {
                termsLink.setOnClickListener(new RegistrationClickListener(this, 1));
            }
        }

        // When the first name field is shown, the second field is labelled as a last name; when it
        // is hidden, the second field is the only name field and gets the general name hint. With
        // no first name layout, the hint stays as inflated.
        if (firstNameLayout != null) {
            if (firstNameLayout.getVisibility() == View.VISIBLE) {
                if (lastNameLayout != null) {
                    lastNameLayout.setHint(getString(R.string.hint_last_name));
                }
            } else {
                if (lastNameLayout != null) {
                    lastNameLayout.setHint(getString(R.string.hint_name));
                }
            }
        }

        // Prefill happens only on first creation; on recreation the inputs keep their restored
        // text instead of being overwritten.
        if (savedInstanceState == null) {
            if (userDetails != null) {
                // Profile values map to inputs as fullName to first name, nickname to last name,
                // addressLine1 to email, lastUpdated to birth date, country to postcode,
                // occupation to state, email to contact and phone to the ssn field;
                // collectUserData reads them back with the same mapping.
                if (!TextUtils.isEmpty(userDetails.fullName)) {
                    if (firstNameInput != null) {
                        firstNameInput.setText(userDetails.fullName);
                    }
                }
                if (!TextUtils.isEmpty(userDetails.nickname)) {
                    if (lastNameInput != null) {
                        lastNameInput.setText(userDetails.nickname);
                    }
                }
                if (!TextUtils.isEmpty(userDetails.addressLine1)) {
                    if (emailInput != null) {
                        emailInput.setText(userDetails.addressLine1);
                        // Making the field unfocusable and dropping its key listener keeps the
                        // user from editing the prefilled value.
                        emailInput.setFocusable(false);
                        emailInput.setOnKeyListener(null);
                    }
                }
                if (userDetails.lastUpdated != null) {
                    if (dobInput != null) {
                        // The calendar is moved to the same date so it matches the text shown in
                        // the field.
                        dobInput.setText(dateFormat.format(userDetails.lastUpdated));
                        calendar.setTime(userDetails.lastUpdated);
                    }
                }
                if (!TextUtils.isEmpty(userDetails.country)) {
                    if (postcodeInput != null) {
                        postcodeInput.setText(userDetails.country);
                    }
                }
                if (!TextUtils.isEmpty(userDetails.occupation)) {
                    if (stateInput != null) {
                        stateInput.setText(userDetails.occupation);
                    }
                }
                if (userDetails.email != null && !userDetails.email.isEmpty()) {
                    if (contactInput != null) {
                        contactInput.setText(userDetails.email);
                    }
                }
                if (userDetails.phone != null && !userDetails.phone.isEmpty()) {
                    if (ssnInput != null) {
                        ssnInput.setText(userDetails.phone);
                    }
                }
                // NOT_SPECIFIED leaves the field empty; of the other values only MALE and FEMALE
                // get display text, and anything else falls to null and is not written.
                if (!userDetails.gender.equals(Gender.NOT_SPECIFIED)) {
                    if (genderInput != null) {
                        String displayGender;
                        switch (userDetails.gender) {
                            case MALE:
                                displayGender = "Male";
                                break;
                            case FEMALE:
                                displayGender = "Female";
                                break;
                            default:
                                displayGender = null;
                                break;
                        }

                        if (displayGender != null) {
                            // Passing false sets the text without filtering, so the dropdown list
                            // does not open during prefill.
                            genderInput.setText(displayGender, false);
                        }
                    }
                }
                if (!userDetails.race.equals(Race.NOT_SPECIFIED)) {
                    if (raceInput != null) {
                        String displayRace;
                        switch (userDetails.race) {
                            case MALAY:
                                displayRace = "Malay";
                                break;
                            case CHINESE:
                                displayRace = "Chinese";
                                break;
                            case INDIAN:
                                displayRace = "Indian";
                                break;
                            default:
                                displayRace = null;
                                break;
                        }
                        if (displayRace != null) {
                            raceInput.setText(displayRace, false);
                        }
                    }
                }
                // Returning here skips the email-login block below, so when a profile is passed on
                // first creation, its addressLine1 (not the identifier) decides what the email
                // field shows.
                return;
            }
        }

        // Reached when no profile was passed or the fragment is being recreated; for email login
        // the identifier becomes the email value and the field is locked, and disabling the layout
        // greys it out as well.
        if (authMethod == LoginType.XILNEX_EMAIL) {
            if (emailInput != null) {
                emailInput.setText(username.trim());
                emailInput.setFocusable(false);
                emailInput.setOnKeyListener(null);
            }
            if (emailLayout != null) {
                emailLayout.setEnabled(false);
            }
        }
    }

    /**
     * Reads every input that exists in the layout, whether or not it is visible, so hidden fields
     * contribute their (usually empty) text to the draft. It does not validate; callers are
     * expected to run validateForm first.
     */
    public ProfileDraft collectUserData() {
        ProfileDraft userBase = new ProfileDraft();

        if (firstNameInput != null) {
            // requireNonNull throws a NullPointerException if the edit text ever returns null
            // text; otherwise the trimmed value is stored, so "  Ann " becomes "Ann".
            userBase.fullName = Objects.requireNonNull(firstNameInput.getText()).toString().trim();
        }

        if (lastNameInput != null) {
            userBase.nickname = Objects.requireNonNull(lastNameInput.getText()).toString().trim();
        }


        // For OAuth login the identifier passed in the arguments is used as addressLine1 instead
        // of whatever the email field holds.
        if (authMethod == LoginType.FACEBOOK) {
            userBase.addressLine1 = username;
        } else if (emailInput != null) {
            userBase.addressLine1 = Objects.requireNonNull(emailInput.getText()).toString().trim();
        }

        if (genderInput != null) {
            // Text is matched against the configured gender list, the same list that filled the
            // dropdown.
            Gender genderEnum = Gender.getGenderFromDisplayName(Objects.requireNonNull(genderInput.getText()).toString().trim(),
                    genderList);
            userBase.gender = genderEnum;
        }

        if (raceInput != null) {
            // The race text is converted by Race.stringToRace from the trimmed dropdown text.
            Race raceEnum = Race.stringToRace(Objects.requireNonNull(raceInput.getText()).toString().trim());
            userBase.race = raceEnum;
        }

        if (ssnInput != null) {
            userBase.phone = Objects.requireNonNull(ssnInput.getText()).toString().trim();
        }

        if (dobInput != null) {
            // An empty date field leaves lastUpdated unset; a text the pattern cannot parse is
            // logged and also leaves it unset, so a bad date never aborts the draft.
            if (!Objects.requireNonNull(dobInput.getText()).toString().trim().isEmpty()) {
                try {
                    userBase.lastUpdated = dateFormat.parse(dobInput.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        if (postcodeInput != null) {
            userBase.country = Objects.requireNonNull(postcodeInput.getText()).toString().trim();
        }

        if (stateInput != null) {
            userBase.occupation = Objects.requireNonNull(stateInput.getText()).toString().trim();
        }

        if (contactInput != null) {
            userBase.email = Objects.requireNonNull(contactInput.getText()).toString().trim();
        }

        if (referralInput != null) {
            userBase.reference = Objects.requireNonNull(referralInput.getText()).toString().trim();
        }

        // carry over the creation time of an existing profile
        if (userDetails != null) {
            // A createdAt of 0 is treated as "no value", so the draft keeps its own default in
            // that case.
            if (userDetails.createdAt != 0) {
                userBase.createdAt = userDetails.createdAt;
            }
        }
        return userBase;
    }

    /**
     * Called once a submission result is known. The progress dialog is dismissed first, then
     * exactly one dialog is chosen: a returned session wins over the login type; otherwise phone,
     * OTP and OAuth types share one dialog and email login gets a verify-by-link message. For any
     * other login type no dialog is shown.
     */
    public final void showRegistrationResult(ProfileSubmission account, RegistrationResult result) {
        RemoteConfig.logEvent("loyalty:auth:registration:accountCreation-success", account);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A non-null session means the result itself can continue the flow, so the dismiss
        // listener receives the result with tag 2 rather than the submitted account.
        if (result != null && result.session != null) {
            MaterialAlertDialogBuilder accountAlreadyCreatedDialog = new MaterialAlertDialogBuilder(requireContext());
            accountAlreadyCreatedDialog.setTitle(R.string.title_account_already_acitvate);
            accountAlreadyCreatedDialog.setMessage(R.string.message_tap_ok_to_log_in);
            accountAlreadyCreatedDialog.setOnDismissListener(new GatewayDismissListener(this, result, 2));
            accountAlreadyCreatedDialog.setPositiveButton(R.string.ok, null);
            // Not cancelable, so the dialog closes only through OK; the null click listener lets
            // OK simply dismiss, and the dismiss listener then moves the flow on.
            accountAlreadyCreatedDialog.setCancelable(false);
            accountAlreadyCreatedDialog.show();
        } else if (authMethod == LoginType.XILNEX_PHONE || authMethod == LoginType.XILNEX_OTP || authMethod == LoginType.FACEBOOK) {
            MaterialAlertDialogBuilder accountCreatedDialog = new MaterialAlertDialogBuilder(requireContext());
            accountCreatedDialog.setTitle(R.string.title_account_already_acitvate);
            accountCreatedDialog.setMessage(R.string.message_tap_ok_to_log_in);
            // Tag 0 is passed with the submitted account for the phone, OTP and OAuth types.
            accountCreatedDialog.setOnDismissListener(new GatewayDismissListener(this, account, 0));
            accountCreatedDialog.setPositiveButton(R.string.ok, null);
            accountCreatedDialog.setCancelable(false);
            accountCreatedDialog.show();
        } else if (authMethod == LoginType.XILNEX_EMAIL) {
            String profileEmail;
            // The message quotes the email as typed, untrimmed; without an email field it quotes
            // an empty string. The dismiss listener gets tag 1 for this case.
            if (emailInput != null) {
                profileEmail = Objects.requireNonNull(emailInput.getText()).toString();
            } else {
                profileEmail = "";
            }
            MaterialAlertDialogBuilder accountCreatedDialog = new MaterialAlertDialogBuilder(requireContext());
            accountCreatedDialog.setTitle(R.string.title_account_already_acitvate);
            accountCreatedDialog.setMessage(getString(R.string.format_please_verify_via_link, profileEmail));
            accountCreatedDialog.setOnDismissListener(new GatewayDismissListener(this, account, 1));
            accountCreatedDialog.setPositiveButton(R.string.ok, null);
            accountCreatedDialog.setCancelable(false);
            accountCreatedDialog.show();
        }
    }

    /**
     * Scrolls only when the config key enables it, the scroll view exists, and no earlier field in
     * the current validateForm pass has already scrolled; the target offset is the field's top
     * edge.
     */
    public final void scrollToErrorField(View fieldView) {
        if (!RemoteConfig.get(":loyalty:auth:reg-scrollPageToErrorField-enable", Boolean.FALSE)) {
            return;
        }

        if (scrollView == null || scrolledToError) {
            return;
        }

        scrolledToError = true;
        scrollView.smoothScrollTo(0, fieldView.getTop());
    }

    /**
     * The whole password must match the configured pattern. On failure the layout shows the
     * configured mismatch message and false is returned; on success the error is cleared and the
     * helper text is restored from config as in onViewCreated.
     */
    public final boolean validatePassword(String password) {
        Pattern pattern = RemoteConfig.get(":loyalty:auth:input-pattern-password", ConfigRegistry.DEFAULT_PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(password);

        if (!matcher.matches()) {
            if (passwordLayout != null) {
                passwordLayout.setError(RemoteConfig.get(":loyalty:auth:input-password-pattern-mismatch-message", "Please provide 6-16 letters"));
            }

            return false;
        } else {
            if (passwordLayout != null) {
                passwordLayout.setError(null);
                if (RemoteConfig.get(":loyalty:auth:reg-password-helper-text", null) == null) {
                    passwordLayout.setHelperText(null);
                } else {
                    passwordLayout.setHelperText(RemoteConfig.get(":loyalty:auth:reg-password-helper-text", null));
                }
            }
        }

        return true;
    }

    /**
     * Checks each field that exists and is visible, in screen order, and returns false if any
     * check fails. Compulsory flags are read once up front. Each check either sets an error and
     * scrolls (first failure only) or clears the field's error, so stale errors vanish on the next
     * pass.
     */
    public boolean validateForm() {
        boolean valid = true;
        scrolledToError = false;

        boolean firstNameCompulsory = RemoteConfig.get(":loyalty:auth:reg-firstName-compulsory", Boolean.FALSE);
        boolean lastNameCompulsory = RemoteConfig.get(":loyalty:auth:reg-lastName-compulsory", Boolean.FALSE);
        boolean emailCompulsory = RemoteConfig.get(":loyalty:auth:reg-email-compulsory", Boolean.FALSE);
        boolean genderCompulsory = RemoteConfig.get(":loyalty:auth:reg-gender-compulsory", Boolean.FALSE);
        boolean raceCompulsory = RemoteConfig.get(":loyalty:auth:reg-race-compulsory", Boolean.FALSE);
        boolean ssnCompulsory = RemoteConfig.get(":loyalty:auth:reg-ssn-compulsory", Boolean.FALSE);
        boolean dobCompulsory = RemoteConfig.get(":loyalty:auth:reg-dob-compulsory", Boolean.FALSE);
        boolean postcodeCompulsory = RemoteConfig.get(":loyalty:auth:reg-postcode-compulsory", Boolean.FALSE);
        boolean stateCompulsory = RemoteConfig.get(":loyalty:auth:reg-state-compulsory", Boolean.FALSE);
        boolean contactCompulsory = RemoteConfig.get(":loyalty:auth:reg-contact-compulsory", Boolean.FALSE);
        boolean referralCompulsory = RemoteConfig.get(":loyalty:auth:reg-referral-compulsory", Boolean.FALSE);

        // Three outcomes: a compulsory empty name is reported as required; an empty optional name
        // or one matching NAME_PATTERN clears the error; any other text is invalid. So a blank
        // optional field always passes, and the pattern is applied only to non-empty text.
        if (firstNameLayout != null && firstNameInput != null && firstNameLayout.getVisibility() == View.VISIBLE) {
            String firstName = Objects.requireNonNull(firstNameInput.getText()).toString().trim();

            if (firstNameCompulsory && firstName.isEmpty()) {
                valid = false;
                firstNameLayout.setError(getString(R.string.required));
                scrollToErrorField(firstNameLayout);
            } else if (firstName.isEmpty() || ValidationPatterns.NAME_PATTERN.matcher(firstName).matches()) {
                firstNameLayout.setError(null);
            } else {
                valid = false;
                firstNameLayout.setError(getString(R.string.message_invalid_first_name));
                firstNameLayout.setFocusable(true);
                scrollToErrorField(firstNameLayout);
            }
        }


        if (lastNameLayout != null && lastNameInput != null && lastNameLayout.getVisibility() == View.VISIBLE) {
            String lastName = Objects.requireNonNull(lastNameInput.getText()).toString().trim();

            if (lastNameCompulsory && lastName.isEmpty()) {
                valid = false;
                lastNameLayout.setError(getString(R.string.required));
                scrollToErrorField(lastNameLayout);
            } else if (lastName.isEmpty() || ValidationPatterns.NAME_PATTERN.matcher(lastName).matches()) {
                lastNameLayout.setError(null);
            } else {
                valid = false;
                lastNameLayout.setError(getString(R.string.message_invalid_first_name));
                scrollToErrorField(lastNameLayout);
            }
        }

        // Both password fields must exist and be visible; hiding either one, as OTP and OAuth
        // logins do, skips every password check.
        if (passwordLayout != null && passwordInput != null && confirmPasswordLayout != null && confirmPasswordInput != null && passwordLayout.getVisibility() == View.VISIBLE && confirmPasswordLayout.getVisibility() == View.VISIBLE) {
            String password = Objects.requireNonNull(passwordInput.getText()).toString().trim();
            String confirmPassword = Objects.requireNonNull(confirmPasswordInput.getText()).toString().trim();

            // Empty checks run independently, so two empty fields both get a required error.
            if (password.isEmpty()) {
                // password cannot be empty
                valid = false;
                passwordLayout.setError(getString(R.string.required));
                scrollToErrorField(passwordLayout);
            }

            if (confirmPassword.isEmpty()) {
                // confirm password cannot be empty
                valid = false;
                confirmPasswordLayout.setError(getString(R.string.required));
                scrollToErrorField(passwordLayout);
            }

            // The pattern check runs only when both fields have text, and the match check only
            // after the pattern passes: with "secret1" in both fields, both errors clear if the
            // pattern accepts it; with "secret1" and "secret2", a pattern pass still ends in a
            // mismatch error on the confirm field.
            if (!password.isEmpty() && !confirmPassword.isEmpty()) {
                if (validatePassword(password)) {
                    if (!password.equals(confirmPassword)) {
                        // password does not match
                        valid = false;
                        confirmPasswordLayout.setError(getString(R.string.message_password_mismatch));
                        scrollToErrorField(passwordLayout);
                    } else {
                        passwordLayout.setError(null);
                        confirmPasswordLayout.setError(null);
                    }
                } else {
                    // validatePassword has already set the error text on the password layout, so
                    // only the result flag is updated here.
                    valid = false;
                }
            }
        }

        if (emailLayout != null && emailInput != null && emailLayout.getVisibility() == View.VISIBLE) {
            String email = Objects.requireNonNull(emailInput.getText()).toString().trim();

            if (emailCompulsory && email.isEmpty()) {
                valid = false;
                emailLayout.setError(getString(R.string.required));
                scrollToErrorField(emailLayout);
            } else if (email.isEmpty() || ValidationPatterns.EMAIL_PATTERN.matcher(email).matches()) {
                emailLayout.setError(null);
            } else {
                valid = false;
                emailLayout.setError(getString(R.string.message_invalid_email));
                scrollToErrorField(emailLayout);
            }
        }

        // Dropdown fields such as gender are checked for presence only; any non-empty text is
        // accepted.
        if (genderLayout != null && genderInput != null && genderLayout.getVisibility() == View.VISIBLE) {
            String gender = Objects.requireNonNull(genderInput.getText()).toString().trim();

            if (genderCompulsory && gender.isEmpty()) {
                valid = false;
                genderLayout.setError(getString(R.string.required));
                scrollToErrorField(genderLayout);
            } else {
                genderLayout.setError(null);
            }
        }

        if (raceLayout != null && raceInput != null && raceLayout.getVisibility() == View.VISIBLE) {
            String race = Objects.requireNonNull(raceInput.getText()).toString().trim();

            if (raceCompulsory && race.isEmpty()) {
                valid = false;
                raceLayout.setError(getString(R.string.required));
                scrollToErrorField(raceLayout);
            } else {
                raceLayout.setError(null);
            }
        }

        // This field is checked against MEMBER_ID_PATTERN when non-empty, with the invalid-mobile
        // message on failure.
        if (ssnLayout != null && ssnInput != null && ssnLayout.getVisibility() == View.VISIBLE) {
            String ssn = Objects.requireNonNull(ssnInput.getText()).toString().trim();

            if (ssnCompulsory && ssn.isEmpty()) {
                valid = false;
                ssnLayout.setError(getString(R.string.required));
                scrollToErrorField(ssnLayout);
            } else if (ssn.isEmpty() || ValidationPatterns.MEMBER_ID_PATTERN.matcher(ssn).matches()) {
                ssnLayout.setError(null);
            } else {
                valid = false;
                ssnLayout.setError(getString(R.string.message_invalid_mobile));
                scrollToErrorField(ssnLayout);
            }
        }

        // Only presence is checked here; whether the text parses with dateFormat is left to
        // collectUserData.
        if (dobLayout != null && dobInput != null && dobLayout.getVisibility() == View.VISIBLE) {
            String dob = Objects.requireNonNull(dobInput.getText()).toString().trim();

            if (dobCompulsory && dob.isEmpty()) {
                valid = false;
                dobLayout.setError(getString(R.string.required));
                scrollToErrorField(dobLayout);
            } else {
                dobLayout.setError(null);
            }
        }

        // A non-empty postcode must match NUMERIC_CODE_PATTERN.
        if (postcodeLayout != null && postcodeInput != null && postcodeLayout.getVisibility() == View.VISIBLE) {
            String postcode = Objects.requireNonNull(postcodeInput.getText()).toString().trim();

            if (postcodeCompulsory && postcode.isEmpty()) {
                valid = false;
                postcodeLayout.setError(getString(R.string.required));
                scrollToErrorField(postcodeLayout);
            } else if (postcode.isEmpty() || ValidationPatterns.NUMERIC_CODE_PATTERN.matcher(postcode).matches()) {
                postcodeLayout.setError(null);
            } else {
                valid = false;
                postcodeLayout.setError(getString(R.string.message_invalid_postcode));
                scrollToErrorField(postcodeLayout);
            }
        }

        if (stateLayout != null && stateInput != null && stateLayout.getVisibility() == View.VISIBLE) {
            String state = Objects.requireNonNull(stateInput.getText()).toString().trim();

            if (stateCompulsory && state.isEmpty()) {
                valid = false;
                stateLayout.setError(getString(R.string.required));
                scrollToErrorField(stateLayout);
            } else {
                stateLayout.setError(null);
            }
        }

        // A non-empty contact must match PHONE_PATTERN.
        if (contactLayout != null && contactInput != null && contactLayout.getVisibility() == View.VISIBLE) {
            String contact = Objects.requireNonNull(contactInput.getText()).toString().trim();

            if (contactCompulsory && contact.isEmpty()) {
                valid = false;
                contactLayout.setError(getString(R.string.required));
                scrollToErrorField(contactLayout);
            } else if (contact.isEmpty() || ValidationPatterns.PHONE_PATTERN.matcher(contact).matches()) {
                contactLayout.setError(null);
            } else {
                valid = false;
                contactLayout.setError(getString(R.string.message_invalid_contact));
                scrollToErrorField(contactLayout);
            }
        }

        if (referralLayout != null && referralInput != null && referralLayout.getVisibility() == View.VISIBLE) {
            String referral = Objects.requireNonNull(referralInput.getText()).toString().trim();

            if (referralCompulsory && referral.isEmpty()) {
                valid = false;
                referralLayout.setError(getString(R.string.required));
                scrollToErrorField(referralLayout);
            } else {
                referralLayout.setError(null);
            }
        }

        // When the terms block is visible, the box must be checked regardless of any compulsory
        // flag.
        if (termsContainer != null && termsCheckBox != null && termsContainer.getVisibility() == View.VISIBLE) {
            if (!termsCheckBox.isChecked()) {
                valid = false;
                termsCheckBox.setError(getString(R.string.message_tc_not_accept));
                scrollToErrorField(termsCheckBox);
            } else {
                termsCheckBox.setError(null);
            }
        }

        return valid;
    }

    /**
     * Creates a fresh presenter from the shared API client on every attach and keeps the host as a
     * listener only for the interfaces it implements.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        RemoteConfig.log("UserCreateAccountFragment", "fragment attached");
        // A new presenter is created on each attach; onDetach disposes it.
        presenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);
        if (context instanceof RegistrationListener) {
            registrationListener = (RegistrationListener) context;
        }
        if (context instanceof OtpChallengeListener) {
            authListener = (OtpChallengeListener) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Only a presenter that is also a Presenter is disposed; the reference itself is kept
        // until the next onAttach replaces it.
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).dispose();
        }

        // Host references are dropped on detach and set again only in onAttach.
        registrationListener = null;
        authListener = null;
    }
}
