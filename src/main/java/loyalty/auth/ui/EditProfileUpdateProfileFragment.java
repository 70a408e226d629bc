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
import android.widget.ScrollView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.loyalty.auth.Gender;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.Profile;
import app.loyalty.auth.ViewCompatUtils;
import base.BaseFragment;
import settings.ConfigRegistry;
import app.dispatch.ScreenPresenter;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import errors.SessionExpiredException;
import host.ProfileActivityListener;
import listeners.StateListener;
import config.RemoteConfig;
import app.store.listing.DialogLaunchListener;
import android.app.Activity;
import android.widget.EditText;
import app.auth2.AuthRepository2;
import app.main.CallbackAdapter;
import com.obtevia.loyalty2.auth.repository.service.dto.UserProfile;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import mapping.FunctionHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.design.widget.alert.AlertView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A fragment for updating the user's profile.
 */
public class EditProfileUpdateProfileFragment extends BaseFragment implements StateListener {

    public ProfileActivityListener activityListener;
    public ScrollView scrollView;
    public Profile cachedProfile;
    public Profile profile;
    public TextInputEditText lastNameInput;
    public TextInputEditText nricInput;
    public TextInputEditText emailInput;
    public TextInputEditText contactNumberInput;
    public MaterialAutoCompleteTextView genderInput;
    public TextInputEditText dobInput;
    public TextInputEditText postcodeInput;
    public MaterialAutoCompleteTextView stateInput;
    public Button submitButton;
    public ScreenPresenter profileRequestManager;
    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    public ProgressDialog progressDialog;

    public TextInputLayout firstNameLayout;
    public TextInputLayout lastNameLayout;
    public TextInputLayout nricLayout;
    public TextInputLayout emailLayout;
    public TextInputLayout contactNumberLayout;
    public TextInputLayout genderLayout;
    public TextInputLayout dobLayout;
    public TextInputLayout postcodeLayout;
    public TextInputLayout stateLayout;
    public TextInputEditText firstNameInput;

    // declare a locale date formatter for applying the display date format
    public final SimpleDateFormat
            dateFormat = new SimpleDateFormat(RemoteConfig.get(":loyalty:auth:update-dob-display-format",
            "dd/M/yyyy"), Locale.ENGLISH);
    /**
     * Holds the loaded or picked date of birth. It starts at the current time, so with no profile
     * date and no pick it still holds now.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Read once per instance, falling back to ConfigRegistry.genders. Arrays.asList gives a
     * fixed-size list: elements can be replaced but not added or removed.
     */
    public final List<Gender> genderValues = Arrays.asList(RemoteConfig.
            get(":loyalty:auth:user-gender-list", ConfigRegistry.defaultGenders));
    /**
     * Rebuilt from genderValues each time onItem shows the gender field.
     */
    public List<String> genderLabels = new ArrayList<>();
    public ScreenPresenter dataRequestManager;

    /**
     * Attempt to configure a basic field by defining it's state.
     *
     * @param layout    the layout for the profile field
     * @param fieldData the recovered field value
     * @param editable  a boolean value defining whether the field is editable
     */
    public static void setFieldState(TextInputLayout layout,
                                     String fieldData, boolean editable) {
        // A null layout is skipped. An empty or null value always enables the field, whatever
        // editable says, so the user can supply data the API did not return. Only a present value
        // is locked when editable is false.
        if (layout != null) {
            // check whether the field data is empty
            if (TextUtils.isEmpty(fieldData)) {
                // enable the data field edit text indicating that data cannot be populated from
                // the API response
                layout.setEnabled(true);
            } else {
                // enable the data field according to the value from the configuration
                layout.setEnabled(editable);
            }
        }
    }


    /**
     * Unlike the change password screen, this starts the account load here, so each new view
     * triggers a fresh request.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // inflate layout
        final View root = layoutInflater.inflate(R.layout.fragment_edit_profile, viewGroup, false);

        firstNameLayout = root.findViewById(R.id.user_first_name_layout);
        lastNameLayout = root.findViewById(R.id.user_last_name_layout);
        nricLayout = root.findViewById(R.id.update_nric_layout);
        emailLayout = root.findViewById(R.id.user_email_layout);
        contactNumberLayout = root.findViewById(R.id.user_contact_number_layout);
        genderLayout = root.findViewById(R.id.user_gender_layout);
        dobLayout = root.findViewById(R.id.user_dob_layout);
        postcodeLayout = root.findViewById(R.id.user_postcode_layout);
        stateLayout = root.findViewById(R.id.user_state_layout);

        firstNameInput = root.findViewById(R.id.user_first_name_input);
        lastNameInput = root.findViewById(R.id.user_last_name_input);
        nricInput = root.findViewById(R.id.user_nric_input);
        emailInput = root.findViewById(R.id.user_email_input);
        contactNumberInput = root.findViewById(R.id.user_contact_number_input);
        genderInput = root.findViewById(R.id.user_gender_value);
        // This view must be in the layout, because it is dereferenced below without a null check.
        // Its key listener is removed so the date can only come from the picker set up in onItem.
        dobInput = root.findViewById(R.id.user_dob_input);
        postcodeInput = root.findViewById(R.id.user_postcode_input);
        stateInput = root.findViewById(R.id.user_state_value);

        // configure DOB editor - Don't use keyboard, only calendar for input
        dobInput.setKeyListener(null);

        scrollView = root.findViewById(R.id.profileUpdateProfileScrollView);
        submitButton = root.findViewById(R.id.update_profile_button);
        alertView = root.findViewById(R.id.changePasswordAlertView);
        progressBar = root.findViewById(R.id.changePasswordProgressBar);
        progressDialog = new ProgressDialog(getContext());

        // apply listener to update button
        if (submitButton != null) {
            submitButton.setOnClickListener(v -> submitProfile());
        }

        // onAttach runs before onCreateView, so profileRequestManager is normally set by now.
        // Without a session the expired dialog is shown and nothing is requested.
        if (!hasSession()) {
            // display the dialog prompting the user to sign in again
            onFailure(new SessionExpiredException());
        } else {
            // if request manager exists - initiate the request
            if (profileRequestManager != null) {
                profileRequestManager.loadAccount(
                        getSession().getToken());
            }
        }

        // return the root view
        return root;
    }

    /**
     * Disposes both request managers built in onAttach and drops the host listener. The manager
     * fields themselves keep their references.
     */
    @Override
    public final void onDetach() {
        super.onDetach();

        if (dataRequestManager != null) {
            // end the request
            dataRequestManager.dispose();
        }
        if (profileRequestManager != null) {
            // end the request
            profileRequestManager.dispose();
        }
        // clear the activity listener
        activityListener = null;
    }

    /**
     * On item data handler for loyalty account retrieval.
     *
     * @param profile profile data extracted from the API response
     */
    @Override
    public final void onItem(Profile profile) {
        // Set by every field that ends up visible. Submit is enabled only if at least one field is
        // shown, so when config hides every field there is nothing to submit.
        boolean fields = false;

        if (scrollView != null) {
            // show the form
            scrollView.setVisibility(View.VISIBLE);
        }

        if (alertView != null) {
            // hide the alert view
            alertView.setVisibility(View.GONE);
        }

        if (progressBar != null) {
            // hide the progress bar
            progressBar.setVisibility(View.GONE);
        }

        // store the profile for later use
        this.profile = profile;


        /*
         * Attempt to populate field data if available
         * - Display the field in the view
         * - Check whether update is allowed
         * - Populate field with the retrieved data if available
         */

        if (firstNameLayout != null && firstNameInput != null) {
            // Visible by default but read-only by default; setFieldState still unlocks the field
            // when the profile value is empty. The same pattern holds for the fields below, except
            // nric, postcode and state, which stay hidden unless their flags turn them on.
            if (RemoteConfig.get(":loyalty:auth:update-firstName-visible", true)) {
                firstNameLayout.setVisibility(View.VISIBLE);
                // recover the update state for this field from remote config
                boolean editable = RemoteConfig.get(":loyalty:auth:update-firstName-editable", false);
                // configure the field state and set retrieved data
                setFieldState(firstNameLayout, profile.fullName, editable);
                firstNameInput.setText(profile.fullName);
                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                firstNameLayout.setVisibility(View.GONE);
            }
        }

        if (lastNameLayout != null && lastNameInput != null) {
            if (RemoteConfig.get(":loyalty:auth:update-lastName-visible", true)) {
                lastNameLayout.setVisibility(View.VISIBLE);
                // recover the update state for this field from remote config
                boolean editable = RemoteConfig.get(":loyalty:auth:update-lastName-editable", false);
                // configure the field state and set retrieved data
                setFieldState(lastNameLayout, profile.nickname, editable);
                lastNameInput.setText(profile.nickname);
                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                lastNameLayout.setVisibility(View.GONE);
            }
        }

        if (nricLayout != null && nricInput != null) {
            if (RemoteConfig.get(":loyalty:auth:update-nric-visible", false)) {
                nricLayout.setVisibility(View.VISIBLE);
                // recover the update state for this field from remote config
                boolean editable = RemoteConfig.get(":loyalty:auth:update-nric-editable", false);
                // configure the field state and set retrieved data
                setFieldState(nricLayout, profile.phone, editable);
                nricInput.setText(profile.phone);
                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                nricLayout.setVisibility(View.GONE);
            }
        }

        if (emailLayout != null && emailInput != null) {
            if (RemoteConfig.get(":loyalty:auth:update-email-visible", true)) {
                emailLayout.setVisibility(View.VISIBLE);
                // recover the update state for this field from remote config
                boolean editable = RemoteConfig.get(":loyalty:auth:update-email-editable", false);
                // configure the field state and set retrieved data
                setFieldState(emailLayout, profile.addressLine1, editable);
                emailInput.setText(profile.addressLine1);
                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                emailLayout.setVisibility(View.GONE);
            }
        }

        if (contactNumberLayout != null && contactNumberInput != null) {
            if (RemoteConfig.get(":loyalty:auth:update-contact-number-visible", true)) {
                contactNumberLayout.setVisibility(View.VISIBLE);
                // recover the update state for this field from remote config
                boolean editable = RemoteConfig.get(":loyalty:auth:update-contact-number-editable",
                        false);
                // configure the field state and set retrieved data
                setFieldState(contactNumberLayout, profile.email, editable);
                contactNumberInput.setText(profile.email);
                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                contactNumberLayout.setVisibility(View.GONE);
            }
        }

        // The gender layout's edit text must be an AutoCompleteTextView, since it is cast below to
        // attach the option list built from genderValues.
        if (genderLayout != null) {
            if (RemoteConfig.get(":loyalty:auth:update-gender-visible", true)) {
                // show the layout
                genderLayout.setVisibility(View.VISIBLE);
                // get the user's gender
                Gender gender = profile.gender;
                // check dropdown element is available
                if (genderInput != null && genderLayout != null) {
                    // profile.gender must not be null, because switching on a null enum throws
                    // NullPointerException. MALE and FEMALE follow the editable flag. Any other
                    // value shows NOT_SPECIFIED and stays enabled so the user can choose one.
                    switch (gender) {
                        case MALE:
                            genderInput.setText(Gender.MALE.getDisplayName());
                            // apply the configured editable state
                            genderLayout.setEnabled(RemoteConfig.
                                    get(":loyalty:auth:update-gender-editable", false));
                            break;
                        case FEMALE:
                            genderInput.setText(Gender.FEMALE.getDisplayName());
                            // apply the configured editable state
                            genderLayout.setEnabled(RemoteConfig.
                                    get(":loyalty:auth:update-gender-editable", false));
                            break;
                        default:
                            // gender not specified
                            genderInput.setText(Gender.NOT_SPECIFIED.getDisplayName());
                            // keep dropdown enabled
                            genderLayout.setEnabled(true);
                            break;
                    }

                    // get the gender string list
                    genderLabels = Gender.getStringListFromGenderList(genderValues);
                    // create an array adapter
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(),
                            android.R.layout.simple_list_item_1, genderLabels);

                    // configure menu adapter
                    ((AutoCompleteTextView) genderLayout.getEditText()).setAdapter(adapter);
                }

                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                genderLayout.setVisibility(View.GONE);
            }
        }

        if (dobLayout != null) {
            if (RemoteConfig.get(":loyalty:auth:update-dob-visible", true)) {
                // show the layout
                dobLayout.setVisibility(View.VISIBLE);
                LoginType[] loginTypes = ConfigRegistry.LOGIN_TYPES;
                // An absent key clears the helper text instead of leaving the layout's own.
                if (RemoteConfig.get(":loyalty:auth:update-dob-helper-text", null) == null) {
                    // clear helper text
                    dobLayout.setHelperText(null);
                } else {
                    // attempt to apply chosen helper text
                    dobLayout.setHelperText(
                            RemoteConfig.get(":loyalty:auth:update-dob-helper-text", null));
                }
                // recover the date of birth value from the user's profile data
                Date date = profile.lastUpdated;
                // recover the update state for this field from remote config
                boolean editable = RemoteConfig.get(":loyalty:auth:update-dob-editable", false);
                // A profile without a date forces the field editable whatever the remote flag
                // says, so the user can enter one.
                if (date == null) {
                    // field data not present
                    editable = true;
                } else {
                    // Uses the remote display pattern, default dd/M/yyyy in English, so 5 January
                    // 1990 shows as 05/1/1990. The pattern is read once, when the fragment is
                    // constructed.
                    if (dobInput != null) {
                        // add date to input field via the date format
                        dobInput.setText(this.dateFormat.format(date));
                    }
                    // recover and store the date of birth as calendar value
                    calendar.setTimeInMillis(date.getTime());
                }
                if (dobLayout != null) {
                    // configure the field state according to the result above
                    dobLayout.setEnabled(editable);
                }
                // Only an editable field gets the picker listener. Key input is disabled, so a
                // locked field cannot be changed at all.
                if (editable) {
                    // apply selection listener for opening calendar if editable since recovered minimum
                    // age and maximum date from remote config
                    final int minimumAge = RemoteConfig.get(":loyalty:auth:reg-dob-minimum-age", 0);
                    // instantiate minimum and maximum dates for the date picker - calculate minimum date for required age
                    final Calendar maxDate = Calendar.getInstance();
                    // A positive minimum age moves the latest selectable date back from today.
                    // With 18, it becomes today's date 18 years ago. Zero or a negative value
                    // keeps today as the limit.
                    if (minimumAge > 0) {
                        // set max date to minimum age
                        maxDate.add(Calendar.YEAR, -minimumAge);
                    }
                    // The earliest date is 1 January 1900 (Calendar months are 0-based); the time
                    // of day stays the current one.
                    final Calendar minDate = Calendar.getInstance();
                    minDate.set(Calendar.YEAR, 1900);
                    minDate.set(Calendar.MONTH, 0);
                    minDate.set(Calendar.DATE, 1);
                    if (dobInput != null) {
                        // apply click listener - click input field to launch dialogue
                        dobInput.setOnClickListener(new DialogLaunchListener(this, maxDate,
                                minDate, 1));
                    }
                } else if (date != null) {
                    // input field not editable but data was available
                    // recover and store the date of birth as calendar value
                    calendar.setTimeInMillis(date.getTime());
                }
                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                this.dobLayout.setVisibility(View.GONE);
            }
        }

        if (postcodeLayout != null && postcodeInput != null) {
            if (RemoteConfig.get(":loyalty:auth:update-postcode-visible", false)) {
                // show the layout
                postcodeLayout.setVisibility(View.VISIBLE);
                // recover the update state for this field from remote config
                boolean editable = RemoteConfig.get(":loyalty:auth:update-postcode-editable", false);
                // configure the field state and set retrieved data
                setFieldState(postcodeLayout, profile.country, editable);
                postcodeInput.setText(profile.country);
                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                postcodeLayout.setVisibility(View.GONE);
            }
        }

        if (stateLayout != null) {
            if (RemoteConfig.get(":loyalty:auth:update-state-visible", false)) {
                // show the layout
                stateLayout.setVisibility(View.VISIBLE);
                // get the user's state
                String occupation = profile.occupation;
                // check state field is available
                if (stateLayout != null && stateInput != null) {
                    // recover the update state for this field from remote config
                    boolean editable = RemoteConfig.get(":loyalty:auth:update-state-editable", false);
                    // configure the field state and set retrieved data
                    stateLayout.setEnabled(editable);

                    // Shown as received, without checking it against R.array.states. The layout's
                    // edit text must be an AutoCompleteTextView for the cast below.
                    stateInput.setText(occupation);

                    // create an array adapter
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                            android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.states));
                    // configure menu adapter
                    ((AutoCompleteTextView) stateLayout.getEditText()).setAdapter(adapter);
                }
                // tick field boolean
                fields = true;
            } else {
                // hide the layout
                stateLayout.setVisibility(View.GONE);
            }
        }

        if (submitButton != null) {
            // enable update button
            submitButton.setEnabled(fields);
        }
    }

    /**
     * Loading state: only the progress bar is visible. onItem and onFailure both hide it again.
     */
    @Override
    public final void onDone() {
        if (scrollView != null) {
            // form
            scrollView.setVisibility(View.GONE);
        }
        if (alertView != null) {
            // alert view
            alertView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            // progress bar
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The form stays hidden in both branches; in this class only onItem shows it again.
     */
    @Override
    public final void onFailure(Throwable error) {
        // hide required fields
        if (scrollView != null) {
            // hide the form
            scrollView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            // hide the progress bar
            progressBar.setVisibility(View.GONE);
        }

        if (error instanceof SessionExpiredException) {
            // build alert dialog builder
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder
                    (requireContext());
            String message = error.getMessage();
            MaterialAlertDialogBuilder params = dialogBuilder;
            // apply the error message
            params.setMessage(message);
            // set click listener for positive button
            dialogBuilder.setPositiveButton(R.string.auth_session_expired_confirm,
                    new ProfileDialogClickListener(0, this));
            // apply close listener
            params.setOnDismissListener(new ProfileDismissListener(this));

            // The dialog is cancelable, but ProfileDismissListener navigates back on any
            // dismissal. Leaving this dialog by any route therefore also leaves the screen.
            params.setCancelable(true);

            dialogBuilder.show();
        } else {
            // display normal non-session error dialog
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(
                    requireContext());
            String message = error.getMessage();
            MaterialAlertDialogBuilder params = dialogBuilder;
            params.setMessage(message);
            // Action 1 re-checks the session and reloads the account. The negative button has no
            // listener here, so it starts no request from this code.
            dialogBuilder.setPositiveButton(R.string.auth_try_again,
                    new ProfileDialogClickListener(1, this));

            dialogBuilder.setNegativeButton(
                    R.string.auth_reenter_password, null);

            params.setCancelable(true);

            dialogBuilder.show();
        }
    }

    /**
     * Runs before onCreateView, so both request managers exist when the account load starts there.
     * activityListener stays null when the host does not implement ProfileActivityListener.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // output log message informing developer that the fragment has been attached to the context
        RemoteConfig.log("EditProfileUpdateProfileFragment", "fragment attached");

        // verify that the context implements the necessary listeners
        if (context instanceof ProfileActivityListener) {
            activityListener = (ProfileActivityListener) context;
        }

        // build the request managers
        profileRequestManager = new ScreenPresenter(
                ViewCompatUtils.getSharedApiClient(),
                (StateListener) this);

        dataRequestManager = new ScreenPresenter(
                ViewCompatUtils.getSharedApiClient(), this);
    }

    /**
     * Saves the form: the loaded profile, with the values of the fields shown, goes to
     * accounts/Update under the session token (UserProfile takes the fields in the same order as
     * on registration). On success the cached profile is dropped and the host finishes with
     * RESULT_OK; a failure goes to onFailure, and a missing session shows the expired dialog.
     */
    public final void submitProfile() {
        final Profile current = profile;
        if (current == null) {
            return;
        }
        if (!hasSession()) {
            onFailure(new SessionExpiredException());
            return;
        }
        com.bumptech.glide.c_2.h(requireActivity());

        String firstName = shownText(firstNameLayout, firstNameInput, current.fullName);
        String lastName = shownText(lastNameLayout, lastNameInput, current.nickname);
        String nric = shownText(nricLayout, nricInput, current.phone);
        String email = shownText(emailLayout, emailInput, current.addressLine1);
        String contactNumber = shownText(contactNumberLayout, contactNumberInput, current.email);
        String postcode = shownText(postcodeLayout, postcodeInput, current.country);
        String state = shownText(stateLayout, stateInput, current.occupation);
        Gender gender = current.gender;
        if (genderLayout != null && genderLayout.getVisibility() == View.VISIBLE && genderInput != null) {
            gender = Gender.getGenderFromDisplayName(genderInput.getText().toString(), genderValues);
        }
        Date dateOfBirth = current.lastUpdated;
        if (dobLayout != null && dobLayout.getVisibility() == View.VISIBLE && dobInput != null
                && !TextUtils.isEmpty(dobInput.getText())) {
            dateOfBirth = calendar.getTime();
        }

        UserProfile body = new UserProfile(current.createdAt, firstName, lastName,
                AuthRepository2.genderToString(gender), nric, email, current.addressLine2, current.postcode,
                current.city, current.state, postcode, state, current.employer,
                AuthRepository2.raceToString(current.race), contactNumber, dateOfBirth, current.status,
                current.verified, current.reference, current.visitCount, current.appointmentDate,
                current.remarks);
        AuthRepository2 repository = (AuthRepository2) ((CallbackAdapter) dataRequestManager.repository).target;
        Disposable request = repository.api.updateAccount(getSession().getToken(), body)
                .onErrorResumeNext(new FunctionHandler(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> onDone())
                .subscribe(() -> {
                    AuthRepository2.cachedProfile = null;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (activityListener != null) {
                        activityListener.setResult(Activity.RESULT_OK, null);
                        activityListener.finish();
                    }
                }, this::onFailure);
        dataRequestManager.disposables.add(request);
    }

    // The trimmed text of a field the form shows; a hidden field keeps the loaded value.
    private static String shownText(TextInputLayout layout, EditText input, String loaded) {
        if (layout == null || input == null || layout.getVisibility() != View.VISIBLE) {
            return loaded;
        }
        return input.getText().toString().trim();
    }
}
