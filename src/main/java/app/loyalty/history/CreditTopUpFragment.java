/*
 * Runs the credit top-up screen for a signed-in member. On attach it builds a payment collection
 * for the gateway passed in the arguments and wires three presenters to this fragment. Once the
 * view exists it loads challenge data, fills the contact fields from stored checkout preferences
 * or the account, and shows the configured amounts as a grid of buttons or a dropdown. The top-up
 * button validates the inputs, saves changed contact details and calls topUp with the session
 * token. Presenter callbacks switch between a progress bar, the content and an alert, and onAttach
 * must run before any of this.
 */
package app.loyalty.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.collection.alphypay.impl.AlphyPayCollectionImpl;
import com.obtevia.loyalty2.collection.alphypay.impl.repository.service.AlphyPayPaymentService;
import com.obtevia.loyalty2.collection.ipay.impl.IPayCollectionImpl;
import com.obtevia.loyalty2.collection.ipay.impl.repository.service.IPayPaymentService;
import com.obtevia.loyalty2.collection.revenuemonster.impl.RevenueMonsterCollectionImpl;
import com.obtevia.loyalty2.collection.revenuemonster.impl.repository.service.RevenueMonsterPaymentService;
import com.obtevia.loyalty2.common.session.UserSession;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import presenter.ChallengePresenter;
import app.checkout.PaymentListener;
import app.config.Constants;
import app.dispatch.ScreenPresenter;
import errors.AuthException;
import errors.SessionExpiredException;
import app.loyalty.TransactionEntry;
import app.loyalty.DisplayStyle;
import app.loyalty.MembershipHolder;
import app.loyalty.auth.Profile;
import app.loyalty.auth.ViewCompatUtils;
import app.payment.PaymentGateway;
import app.payment.SystemBarUtils;
import app.prefs.CheckoutPrefs;
import config.RemoteConfig;
import app.sale.SaleService;
import base.BaseFragment;
import inbox.ClickHandler;
import app.dialog.DialogScreen;
import com.obtevia.loyalty2.common.session.SessionListener;
import listeners.StateListener;
import app.ui.validation.ValidationPatterns;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import app.util.TextFormats;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import androidx.gridlayout.widget.GridLayout.LayoutParams;

/**
 * The presenters are built with this fragment as their view, so their results come back through
 * the callbacks overridden below and not through return values.
 */
public class CreditTopUpFragment extends BaseFragment implements SessionListener, StateListener, DialogScreen {

    /**
     * Read once per instance from remote config, with Constants.PERCENT_OPTIONS as the fallback.
     * The cast needs a Double array, or construction fails with a ClassCastException, and
     * Arrays.asList gives a fixed-size list backed by that array.
     */
    public final List amountList = Arrays.asList((Double[]) RemoteConfig.get(":loyalty:membership:creditTopUpAmount-list", Constants.PERCENT_OPTIONS));
    /**
     * Decides both how refreshAmounts renders the amounts and which amount field validateInputs
     * reads.
     */
    public final DisplayStyle inputMode = (DisplayStyle) RemoteConfig.get(":loyalty:membership:creditTopUpAmount-method", Constants.DISPLAY_STYLE);
    /**
     * May be null: grid labels then show only the number, and the invalid-amount message gets an
     * empty string in its place.
     */
    public final String currency =  (String) RemoteConfig.get(":loyalty:membership:creditTopUpAmount-currency", null);
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    public TextView messageText;
    public LinearLayout dropdownLayout;
    public TextInputLayout dropdownInputLayout;
    public MaterialAutoCompleteTextView dropdownView;
    public LinearLayout gridContainer;
    public GridLayout amountGrid;
    public TextInputLayout customAmountLayout;
    public TextInputEditText customAmountInput;
    public TextInputEditText firstNameInput;
    public TextInputLayout firstNameLayout;
    public TextInputEditText lastNameInput;
    public TextInputLayout lastNameLayout;
    public TextInputEditText emailInput;
    public TextInputLayout emailLayout;

    /**
     * Non-cancelable and shown just before the top-up request; it is created in onViewCreated, so
     * validateInputs depends on the view having been created.
     */
    public ProgressDialog progressDialog;
    /**
     * Loads challenges whose first entry's title becomes the message text in onLoaded.
     */
    public ChallengePresenter presenter;
    /**
     * Built on the shared API client and asked for account details when no complete contact set is
     * stored.
     */
    public ScreenPresenter paymentHelper;
    /**
     * Built on the SaleService, which validateInputs later reads back from its repository field
     * before calling topUp.
     */
    public ScreenPresenter paymentPresenter;
    public PaymentListener listener;

    // init
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Missing arguments or a missing gateway fail fast at attach, before any presenter exists.
        if (getArguments() == null) {
            throw new IllegalArgumentException("fragment should be instantiated with valid nonnull paymentGateway");
        }
        PaymentGateway paymentGateway = (PaymentGateway) getArguments().getSerializable("ARG_PAYMENT_GATEWAY");
        if (paymentGateway == null) {
            throw new IllegalArgumentException("fragment should be instantiated with valid nonnull paymentGateway");
        }
        // Each of the three gateway values gets its own Retrofit service and collection, stored
        // through SystemBarUtils.setCollection and read back when the SaleService is built below.
        // That means this switch has to finish first. Any other value throws and stops the attach.
        switch (paymentGateway) {
            case IPay88:
                SystemBarUtils.setCollection(new IPayCollectionImpl((IPayPaymentService) RetrofitClient.getInstance()
                        .getRetrofit().create(IPayPaymentService.class)));
                break;
            case AlphyPay:
                SystemBarUtils.setCollection(new AlphyPayCollectionImpl((AlphyPayPaymentService) RetrofitClient.getInstance()
                        .getRetrofit().create(AlphyPayPaymentService.class)));
                break;
            case RevenueMonster:
                SystemBarUtils.setCollection(new RevenueMonsterCollectionImpl((RevenueMonsterPaymentService) RetrofitClient.getInstance()
                        .getRetrofit().create(RevenueMonsterPaymentService.class)));
                break;
            default:
                throw new UnsupportedOperationException("Selected payment gateway is not supported");
        }
        SaleService saleService = SaleService.forCollection(SystemBarUtils.getCollection());
        // The two ScreenPresenter instances use different constructors; this one takes the
        // fragment first and the SaleService second.
        paymentPresenter = new ScreenPresenter(this, saleService);
        presenter = new ChallengePresenter(this, MembershipHolder.getRepository());
        paymentHelper = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);

        // listener stays null when the host is not a PaymentListener; onDetach clears it again.
        if(context instanceof PaymentListener){
            listener = (PaymentListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fields are bound afterwards in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_credit_topup, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A lookup returns null when the layout lacks the id, which is why later methods
        // null-check each field before use.
        scrollView = view.findViewById(R.id.scroll_scroll_view);
        contentLayout = view.findViewById(R.id.topup_content_layout);
        alertView = view.findViewById(R.id.topup_alert);
        progressBar = view.findViewById(R.id.topup_progress_bar);
        messageText = view.findViewById(R.id.topup_text_message);
        dropdownLayout = view.findViewById(R.id.topup_dropdown_layout);
        dropdownInputLayout = view.findViewById(R.id.topup_dropdown_text_layout);
        dropdownView = view.findViewById(R.id.topup_dropdown_view);
        gridContainer = view.findViewById(R.id.topup_grid_container);
        amountGrid = view.findViewById(R.id.topup_grid);
        customAmountLayout = view.findViewById(R.id.topup_custom_text_layout);
        customAmountInput = view.findViewById(R.id.topup_custom_text_edit);
        firstNameLayout = view.findViewById(R.id.payment_check_out_first_name_wrapper);
        firstNameInput = view.findViewById(R.id.payment_check_out_first_name_edit_text);
        lastNameLayout = view.findViewById(R.id.payment_check_out_last_name_wrapper);
        lastNameInput = view.findViewById(R.id.payment_check_out_last_name_edit_text);
        emailLayout = view.findViewById(R.id.payment_check_out_email_wrapper);
        emailInput = view.findViewById(R.id.payment_check_out_email_edit_text);

        // requireContext throws if the fragment has no context, and setCancelable(false) keeps
        // back presses from dismissing the dialog.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.payment_in_progress));

        Button topUpButton = view.findViewById(R.id.topup_button_top_up);
        if (topUpButton != null) {
            // Code 0 marks this button, apart from the codes 1 and 2 that showError pairs with the
            // reload and cancel labels.
            topUpButton.setOnClickListener(new ActionClickListener(this, 0));
        }

        // Loads data and builds the amount views as soon as the view exists; onSessionChanged
        // repeats the same step.
        refreshAmounts();
    }

    /**
     * getTop is measured inside the view's own parent, so the scroll target matches the position
     * within the scroll content when that parent is the content itself.
     */
    public final void scrollToView(View view) {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, view.getTop());
        }
    }

    // button controls
    public final void refreshAmounts() {
        // With no session the alert is shown and the method returns, so no challenges, contact
        // details or amount views are loaded.
        if (!hasSession()) {
            showError(new SessionExpiredException());
            return;
        }
        if (hasSession()) {
            if (presenter != null) {
                // The presenter reports progress and results back through showLoading, onLoaded
                // and showError.
                presenter.loadChallenges(getSession().getToken());
            }
        } else {
            showError(new SessionExpiredException());
        }

        // Stored contact details are copied in only when all three are non-null; if any is
        // missing, the account is requested from paymentHelper instead.
        if (CheckoutPrefs.getFirstName(requireContext()) != null
                && CheckoutPrefs.getLastName(requireContext()) != null
                && CheckoutPrefs.getEmail(requireContext()) != null) {
            if (firstNameInput != null) firstNameInput.setText(CheckoutPrefs.getFirstName(requireContext()));
            if (lastNameInput != null) lastNameInput.setText(CheckoutPrefs.getLastName(requireContext()));
            if (emailInput != null) emailInput.setText(CheckoutPrefs.getEmail(requireContext()));
        } else if (hasSession()) {
            if (paymentHelper != null) {
                paymentHelper.loadAccount(getSession().getToken());
            }
        }

        // ordinal 1 shows the amounts as a grid of buttons, anything else as a dropdown
        switch (inputMode.ordinal()) {
            case 1:
                if (gridContainer != null) { gridContainer.setVisibility(View.VISIBLE); }
                if (dropdownLayout != null) { dropdownLayout.setVisibility(View.GONE); }

                // The column count comes from config and defaults to 3. For example, seven amounts
                // in three columns give rows of 3, 3 and 1, and the weight of 1f makes the buttons
                // in a row share its width.
                int totalCol = (int) RemoteConfig.get(":loyalty:membership:creditTopUpAmount-totalGridColumn", 3);
                // Clearing first keeps a second run, such as one after a session change, from
                // adding duplicate buttons.
                if (amountGrid != null) { amountGrid.removeAllViews(); }
                for (Double amount : (List<Double>) amountList) {
                    // The fragment root is passed only to resolve layout parameters; false keeps
                    // the inflater from attaching the button there.
                    MaterialButton toggleButton = (MaterialButton) getLayoutInflater().inflate(R.layout.item_topup_amount, (ViewGroup) getView(), false);
                    // Each inflated button shares the layout's id, so a fresh id keeps the buttons
                    // inside the GridLayout distinct.
                    toggleButton.setId(View.generateViewId());
                    LayoutParams amountOption = new LayoutParams();
                    amountOption.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL, 1f);
                    toggleButton.setLayoutParams(amountOption);
                    if (amountGrid != null) {
                        // Set on every pass with the same value, before each button is added.
                        amountGrid.setColumnCount(totalCol);
                        amountGrid.addView(toggleButton);
                    }
                    // The tag keeps the formatted amount without the currency, while the label
                    // adds the currency and a space in front of it when one is configured.
                    toggleButton.setTag(TextFormats.formatAmount(amount));
                    if (currency == null) {
                        toggleButton.setText("" + TextFormats.formatAmount(amount));
                    } else {
                        toggleButton.setText(currency + " " + TextFormats.formatAmount(amount));
                    }
                    // Code 1 together with the button itself is passed to ClickHandler for each
                    // amount.
                    toggleButton.setOnClickListener(new ClickHandler(this, 1, toggleButton));
                }
                break;
            default:
                if (gridContainer != null) { gridContainer.setVisibility(View.GONE); }
                if (dropdownLayout != null) { dropdownLayout.setVisibility(View.VISIBLE); }
                if (dropdownInputLayout != null) {
                    // ArrayAdapter shows each Double through toString, so 10.0 appears as "10.0"
                    // rather than the TextFormats format used by the grid. The cast requires the
                    // edit text to be an AutoCompleteTextView, or a ClassCastException follows.
                    ArrayAdapter<Double> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, amountList);
                    ((AutoCompleteTextView) dropdownInputLayout.getEditText()).setAdapter(adapter);
                }
                break;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Each presenter is disposed of, but the fields keep their old objects until the next
        // onAttach replaces them.
        if(presenter != null) { presenter.dispose(); }
        if(paymentPresenter != null) { paymentPresenter.dispose(); }
        if(paymentHelper != null) { paymentHelper.dispose(); }
        // Drops the reference to the host that was taken in onAttach.
        listener = null;
    }

    // input validation
    public final void validateInputs() {
        // Taken from config, with Constants.NUMBER_PATTERN as the fallback; it is applied only to
        // the custom amount in BUTTON mode.
        final Pattern amountPattern = (Pattern) RemoteConfig.get(":loyalty:membership:creditTopUpAmount-pattern", Constants.NUMBER_PATTERN);

        // Holds the last failing layout. The checks run top to bottom and each failure scrolls, so
        // with an empty amount and an invalid last name, focus and scroll end on the last name
        // layout.
        View invalid = null;
        // BUTTON mode reads the custom amount field. An empty value gets the empty message, a
        // value that doesn't match the pattern gets the invalid message, and a valid value clears
        // the error.
        if(inputMode == DisplayStyle.BUTTON) {
            String amountValue = customAmountInput != null
                    && customAmountInput.getText() != null
                    ? customAmountInput.getText().toString().trim() : null;
            if (TextUtils.isEmpty(amountValue)) {
                if(customAmountLayout != null) {
                    customAmountLayout.setErrorEnabled(true);
                    customAmountLayout.setError(getString(R.string.alert_title_top_up_value_is_empty));
                    invalid = customAmountLayout;
                    scrollToView(invalid);
                }
            } else if (!amountPattern.matcher(amountValue).matches()) {
                if(customAmountLayout != null) {
                    customAmountLayout.setErrorEnabled(true);
                    customAmountLayout.setError(getString(R.string.alert_title_top_up_value_is_not_valid, currency != null ? currency : ""));
                    invalid = customAmountLayout;
                    scrollToView(invalid);
                }
            } else {
                if(customAmountLayout != null) {
                    customAmountLayout.setErrorEnabled(false);
                    customAmountLayout.setError(null);
                }
            }
        }
        // The dropdown value is checked only for emptiness, not against the amount pattern.
        if(inputMode == DisplayStyle.DROPDOWN_LIST) {
            String amountValue = dropdownView != null
                    ? dropdownView.getText().toString().trim() : null;
            if (TextUtils.isEmpty(amountValue)) {
                if(dropdownInputLayout != null) {
                    dropdownInputLayout.setError(getString(R.string.alert_title_top_up_value_is_empty));
                    invalid = dropdownInputLayout;
                    scrollToView(invalid);
                }
            } else {
                if(dropdownInputLayout != null) {
                    dropdownInputLayout.setError(null);
                }
            }
        }

        // Each contact field goes through the same three steps: empty text, a mismatch with its
        // ValidationPatterns entry, or clearing the error.
        String firstName = firstNameInput != null
                && firstNameInput.getText() != null
                ? firstNameInput.getText().toString().trim() : null;
        if (TextUtils.isEmpty(firstName)) {
            if(firstNameLayout != null) {
                firstNameLayout.setError(getString(R.string.alert_title_top_up_value_is_empty));
                invalid = firstNameLayout;
                scrollToView(invalid);
            }
        } else if (!ValidationPatterns.EMAIL_PATTERN.matcher(firstName).matches()) {
            if(firstNameLayout != null) {
                firstNameLayout.setError(getString(R.string.alert_title_first_name_is_not_valid));
                invalid = firstNameLayout;
                scrollToView(invalid);
            }
        } else {
            if(firstNameLayout != null) {
                firstNameLayout.setError(null);
            }
        }

        String lastName = lastNameInput != null
                && lastNameInput.getText() != null
                ? lastNameInput.getText().toString().trim() : null;
        if (TextUtils.isEmpty(lastName)) {
            if(lastNameLayout != null) {
                lastNameLayout.setError(getString(R.string.alert_title_top_up_value_is_empty));
                invalid = lastNameLayout;
                scrollToView(invalid);
            }
        } else if (!ValidationPatterns.NAME_PATTERN.matcher(lastName).matches()) {
            if(lastNameLayout != null) {
                lastNameLayout.setError(getString(R.string.alert_title_last_name_is_not_valid));
                invalid = lastNameLayout;
                scrollToView(invalid);
            }
        } else {
            if(lastNameLayout != null) {
                lastNameLayout.setError(null);
            }
        }

        // The text of the email field is kept in phone and matched against PHONE_PATTERN.
        String phone = emailInput != null
                && emailInput.getText() != null
                ? emailInput.getText().toString().trim() : null;
        if (TextUtils.isEmpty(phone)) {
            if(emailLayout != null) {
                emailLayout.setError(getString(R.string.alert_title_top_up_value_is_empty));
                invalid = emailLayout;
                scrollToView(invalid);
            }
        } else if (!ValidationPatterns.PHONE_PATTERN.matcher(phone).matches()) {
            if(emailLayout != null) {
                emailLayout.setError(getString(R.string.alert_title_phone_is_not_valid));
                invalid = emailLayout;
                scrollToView(invalid);
            }
        } else {
            if(emailLayout != null) {
                emailLayout.setError(null);
            }
        }

        // Focus goes to the last failing layout, and nothing is saved or sent while any field
        // fails.
        if (invalid != null) {
            invalid.requestFocus();
        } else {
            // remember the entered contact details
            String newFirstName = firstNameInput != null
                    && firstNameInput.getText() != null
                    ? firstNameInput.getText().toString().trim() : null;
            // Writes only when no value is stored or the stored one differs. commit writes
            // synchronously before the next step runs.
            if (CheckoutPrefs.getFirstName(requireContext()) == null
                    || !Objects.equals(CheckoutPrefs.getFirstName(requireContext()), newFirstName)) {
                SharedPreferences.Editor preferences = requireContext()
                        .getSharedPreferences("com.obtevia.loyalty2.membership.presentation", Context.MODE_PRIVATE).edit();
                preferences.putString("sp.k.e.a", newFirstName);
                preferences.commit();
            }

            // Same rule as for the first name, under its own key.
            String newLastName = lastNameInput != null
                    && lastNameInput.getText() != null
                    ? lastNameInput.getText().toString().trim() : null;
            if (CheckoutPrefs.getLastName(requireContext()) == null
                    || !Objects.equals(CheckoutPrefs.getLastName(requireContext()), newLastName)) {
                SharedPreferences.Editor preferences = requireContext()
                        .getSharedPreferences("com.obtevia.loyalty2.membership.presentation", Context.MODE_PRIVATE).edit();
                preferences.putString("sp.k.b.n", newLastName);
                preferences.commit();
            }

            // The value from the email field is stored here under a third key.
            String newPhone = emailInput != null
                    && emailInput.getText() != null
                    ? emailInput.getText().toString().trim() : null;
            if (CheckoutPrefs.getEmail(requireContext()) == null
                    || !Objects.equals(CheckoutPrefs.getEmail(requireContext()), newPhone)) {
                SharedPreferences.Editor preferences = requireContext()
                        .getSharedPreferences("com.obtevia.loyalty2.membership.presentation", Context.MODE_PRIVATE).edit();
                preferences.putString("sp.k.c.n", newPhone);
                preferences.commit();
            }

            // Stays null when inputMode is neither BUTTON nor DROPDOWN_LIST; both parse calls then
            // use "0", so the amount sent is 0.0.
            String amountFinal = null;
            if(inputMode == DisplayStyle.BUTTON) {
                amountFinal = customAmountInput != null
                        ? Objects.requireNonNull(customAmountInput.getText()).toString().trim()
                        : null;
            }
            if(inputMode == DisplayStyle.DROPDOWN_LIST && dropdownView != null) {
                amountFinal = Objects.requireNonNull(dropdownView.getText()).toString().trim();
            }
            // The result is discarded, but text that isn't a number throws NumberFormatException
            // here, before the dialog is shown. A dropdown value such as "10.0" parses to 10.0.
            Double.parseDouble(amountFinal == null ? "0" : amountFinal);

            // Needs messageText to be bound; requireNonNull throws if its text is null.
            CharSequence charSequence = messageText.getText();
            Objects.requireNonNull(charSequence);

            // The repository set in onAttach is cast back to SaleService and required to be
            // non-null before the request starts.
            SaleService saleService = (SaleService) paymentPresenter.repository;
            getSession();
            Objects.requireNonNull(saleService);
            // The dialog is shown first, then topUp receives the token, the parsed amount and the
            // three trimmed contact values that were just saved.
            progressDialog.show();
            paymentPresenter.topUp(getSession().getToken(), Double.parseDouble(amountFinal == null ? "0" : amountFinal), newFirstName, newLastName, newPhone);
        }
    }

    @Override
    public final void onItem(Profile profile) {
        // Maps the profile into the form: addressLine1 into the first name, fullName and nickname
        // joined by a space into the last name, and email into the email field. Empty values leave
        // the current text in place.
        String firstName = profile.addressLine1;
        String lastName = profile.fullName + " " + profile.nickname;
        String phone = profile.email;

        if (!TextUtils.isEmpty(firstName) && firstNameInput != null) {
            firstNameInput.setText(firstName);
        }
        if (!TextUtils.isEmpty(lastName) && lastNameInput != null) {
            lastNameInput.setText(lastName);
        }
        if (!TextUtils.isEmpty(phone) && emailInput != null) {
            emailInput.setText(phone);
        }
    }

    // state controls
    @Override
    public final void showLoading() {
        // Hides the alert and the content while the progress bar shows.
        if(alertView != null) {
            alertView.setVisibility(View.GONE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoaded(List loaded) {
        if(alertView != null) {
            alertView.setVisibility(View.GONE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }

        // The list is raw, and its first element is cast to TransactionEntry. An empty list or a
        // null first entry shows the empty-challenge message as an error instead.
        boolean isValid = loaded.size() != 0 && loaded.get(0) != null;
        if(isValid) {
            if(messageText != null) {
                messageText.setText(((TransactionEntry) loaded.get(0)).title);
            }
        } else {
            showError(new AuthException(getString(R.string.alert_title_member_challenge_empty), null));
        }
    }

    @Override
    public final void onDone() { }

    @Override
    public final void showError(Throwable error) {
        // Hides progress and content so only the alert stays visible.
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }

        if(alertView != null) {
            // Shows the error message with a reload action (code 1) and a cancel action (code 2).
            alertView.show(error.getMessage(),
                    getString(R.string.button_reload),
                    new ActionClickListener(this, 1),
                    getString(R.string.title_cancel),
                    new ActionClickListener(this, 2));
        }
    }

    @Override
    public final void onFailure(Throwable error) {
    }

    @Override
    public final void onSessionChanged(UserSession user) {
        // Any session change runs refreshAmounts again, which reloads challenges and contact
        // details and rebuilds the amount views.
        refreshAmounts();
    }
}
