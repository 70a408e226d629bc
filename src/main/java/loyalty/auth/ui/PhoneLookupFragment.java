/*
 * Lets the user choose a country and enter a phone number to start sign-in.
 * PhoneLookupClickListener checks the input and submits it. The ScreenPresenter is created in
 * onAttach and loads saved cards in onViewCreated. It reports back through StatusListener: onReady
 * shows a blocking progress dialog, onUpdate dismisses it and passes the phone and the credentials
 * flag to the host activity, and onError dismisses it and shows an error dialog. The progress
 * dialog made in onCreateView must exist before any of these callbacks.
 */
package loyalty.auth.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.design.widget.alert.AlertView;

import my.com.pritavik.activity.PritaVikAuthGatewayActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.dispatch.ScreenPresenter;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.ValueWithSuffix;
import app.loyalty.auth.ViewCompatUtils;
import base.BaseFragment;
import callbacks.PhoneLookupListener;
import config.RemoteConfig;
import app.presenter.Presenter;
import listeners.StatusListener;
import settings.ConfigRegistry;

public class PhoneLookupFragment extends BaseFragment implements StatusListener {

    /**
     * Set only when the host context implements PhoneLookupListener; onUpdate also casts it to
     * PritaVikAuthGatewayActivity.
     */
    public PhoneLookupListener listener;
    public ProgressDialog progressDialog;

    public ScreenPresenter presenter;

    /**
     * Null until showCountry receives a country; the lookup click refuses to proceed while it is
     * null.
     */
    public ValueWithSuffix selectedCountry;

    public TextInputLayout countryLayout;
    public TextInputLayout phoneLayout;
    public TextInputEditText phoneInput;

    public ScrollView scrollView;
    public ImageView logoView;
    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;

    /**
     * A value of 0 hides the logo view instead of loading an image.
     */
    public final int logoResId;

    public PhoneLookupFragment() {
        logoResId = (Integer) RemoteConfig.get(
                ":loyalty:auth:logo-resource",
                0);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable android.os.Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.xp_au_fragment_phone_lookup, container, false);

        scrollView = view.findViewById(R.id.scroller);
        LinearLayout fieldsLayout = view.findViewById(R.id.fields);
        logoView = view.findViewById(R.id.iv_logo);
        if (logoResId == 0) {
            if (logoView != null) {
                logoView.setVisibility(View.GONE);
            }
        } else {
            if (logoView != null) {
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageResource(logoResId);
            }
        }
        countryLayout = view.findViewById(R.id.layout_country);
        phoneLayout = view.findViewById(R.id.phone_number);
        phoneInput = view.findViewById(R.id.phone_number_input);
        final MaterialButton verifyButton = view.findViewById(R.id.verify_number);
        if (verifyButton != null) {
            // Only action 0, the lookup submit, is bound here.
            verifyButton.setOnClickListener(new PhoneLookupClickListener(this, 0));
        }
        alertView = view.findViewById(R.id.alert);
        progressBar = view.findViewById(R.id.progress_bar);

        // Not cancelable, so the user cannot dismiss it while a request runs; it is dismissed in
        // onUpdate, onError and onDestroyView.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getResources().getText(R.string.xp_loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog's window does not outlive the fragment's view.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable android.os.Bundle savedInstanceState) {
        LoginType[] loginTypes = ConfigRegistry.LOGIN_TYPES;
        // show the configured helper text for the phone number field, if any
        if (RemoteConfig.get(":loyalty:auth:phone-lookup-phone-number-helper-text", null) == null) {
            if (phoneLayout != null) {
                phoneLayout.setHelperText(null);
            }
        } else {
            if (phoneLayout != null) {
                phoneLayout.setHelperText((CharSequence) RemoteConfig.get(
                        ":loyalty:auth:phone-lookup-phone-number-helper-text", null));
            }
        }

        // Relies on the presenter created in onAttach, which runs before onViewCreated.
        presenter.loadSavedCards();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        RemoteConfig.log("PhoneLookupFragment", "fragment attached");

        presenter = new ScreenPresenter(
                ViewCompatUtils.getSharedApiClient(),
                this);

        if (context instanceof PhoneLookupListener) {
            listener = (PhoneLookupListener) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The presenter is disposed but kept; a later attach replaces it with a new one.
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).dispose();
        }
        listener = null;
    }

    /**
     * Stores the choice and shows it in the field; passing false as the filter argument stops the
     * AutoCompleteTextView from filtering its dropdown on this text change.
     */
    public final void showCountry(AutoCompleteTextView view, ValueWithSuffix country) {
        selectedCountry = country;
        // A null country clears the field and leaves selectedCountry null, so the next lookup
        // click reports the country as required.
        if (selectedCountry == null) {
            view.setText(null);
            return;
        }
        final boolean filter = false;
        if (selectedCountry.suffix.isEmpty()) {
            view.setText("" + selectedCountry.displayLabel, filter);
        } else {
            // For example, label "Label" with suffix "60" is shown as "Label (+60)"; an empty
            // suffix shows only the label.
            view.setText("" + selectedCountry.displayLabel + " (+" + selectedCountry.suffix + ")", filter);
        }
    }

    @Override
    public void onReady() {
        progressDialog.show();
    }

    @Override
    public void onUpdate(String phone, boolean hasAllCredentials) {
        // The dialog is dismissed first; without a listener nothing else happens.
        progressDialog.dismiss();
        if (listener != null) {
            ((PritaVikAuthGatewayActivity) listener).showAuthStep(phone, hasAllCredentials);
        }
    }

    @Override
    public void onError(Throwable t) {
        // The error's message is shown in a dialog titled with the generic error string.
        progressDialog.dismiss();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        String message = t.getMessage();
        MaterialAlertDialogBuilder params = builder;
        params.setMessage(message);
        builder.setTitle(R.string.xp_error);
        builder.show();
    }
}
