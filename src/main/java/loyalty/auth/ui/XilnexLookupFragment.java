/*
 * Shows the lookup form that asks for identifiers before a challenge is requested. onAttach reads
 * the username argument, makes a ChallengePresenter on the shared api client with this fragment as
 * its listener, and keeps the host as LookupListener or AuthActivity when it implements them.
 * onCreateView binds the views, and onViewCreated loads the enabled methods from RemoteConfig,
 * shows only their fields and wires both buttons. onClose shows progress, onFailure restores the
 * form and shows an error dialog, and onMessage restores the form and hands the challenge to the
 * gateway activity. onDetach disposes the presenter and drops both callbacks.
 */
package loyalty.auth.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.auth.ChallengePresenter;
import base.BaseFragment;
import app.callbacks.AuthActivity;
import app.callbacks.LookupListener;
import config.RemoteConfig;
import settings.ConfigRegistry;
import app.store.listing.DismissDialogListener;
import app.loyalty.auth.IdentifierType;
import app.loyalty.auth.SerializableLists;
import app.loyalty.auth.ViewCompatUtils;
import listeners.EventListener;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;

public class XilnexLookupFragment extends BaseFragment implements EventListener {
    public TextView alternateButton;
    /**
     * The single identifier value last submitted by the click listener, read back in onMessage.
     */
    public String contactValue;
    public View contentView;
    public EditText emailInput;
    public View emailContainer;
    public TextInputLayout emailLayout;
    public TextView descriptionText;
    public View codeContainer;
    public TextInputLayout codeLayout;
    public EditText codeInput;
    /**
     * The list object is final and is refilled in place on each onViewCreated, so the click
     * listener reads the current list through this field.
     */
    public final ArrayList<IdentifierType> lookupMethods = new ArrayList<>();
    public LookupListener lookupCallback;
    /**
     * Starts as an empty SerializableLists, so onMessage never passes null before a submit.
     */
    public SerializableLists lookupRequest = new SerializableLists();
    public ImageView logoView;
    public EditText mobileInput;
    public View mobileContainer;
    public TextInputLayout mobileLayout;
    public EditText nricInput;
    public View nricContainer;
    public TextInputLayout nricLayout;
    public ChallengePresenter presenter;
    public ContentLoadingProgressBar progressBar;
    public MaterialButton submitButton;
    public String username;
    public AuthActivity verifyCallback;
    /**
     * A logo resource of 0, the default when RemoteConfig has no value, hides the logo in
     * onCreateView. The value is read once, when the fragment object is created.
     */
    public final int logoResource = ((Integer) RemoteConfig.get(":loyalty:auth:logo-resource", 0)).intValue();

    @Override
    public final void onDetach() {
        super.onDetach();
        ChallengePresenter challengePresenter = this.presenter;
        if (challengePresenter != null) {
            challengePresenter.dispose();
        }
        // With both callbacks cleared, a result that arrives after detach reaches no activity,
        // because onMessage checks lookupCallback for null.
        this.lookupCallback = null;
        this.verifyCallback = null;
    }

    @Override
    public final void onClose() {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        if (contentLoadingProgressBar != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so onClose swaps the form for the progress
            // bar; onFailure and onMessage swap them back.
            contentLoadingProgressBar.setVisibility(0);
        }
        View view = this.contentView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        // Progress is hidden and the form restored before the dialog, so the user can correct the
        // input once it is closed.
        if (contentLoadingProgressBar != null) {
            contentLoadingProgressBar.setVisibility(8);
        }
        View view = this.contentView;
        if (view != null) {
            view.setVisibility(0);
        }
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        String message = error.getMessage();
        MaterialAlertDialogBuilder params = alertDialogBuilder;
        params.setMessage(message);
        // With cancelable off, the dialog closes only through its one button.
        params.setCancelable(false);
        alertDialogBuilder.setPositiveButton(2132017292, new DismissDialogListener(4));
        alertDialogBuilder.show();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        RemoteConfig.log("XilnexClientBindingLookupFragment", "fragment attached");
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null when the "un" key is missing, so username can stay null.
            this.username = arguments.getString("un");
        }
        // A new presenter is made on every attach. The previous one is disposed only in onDetach, not
        // here.
        this.presenter = new ChallengePresenter(ViewCompatUtils.getSharedApiClient(), this);
        // Each interface is checked separately. A host that implements only one of them leaves the
        // other callback null, and that callback's path then does nothing.
        if (context instanceof LookupListener) {
            this.lookupCallback = (LookupListener) context;
        }
        if (context instanceof AuthActivity) {
            this.verifyCallback = (AuthActivity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558492, viewGroup, false);
        // Any findViewById result is null if the id is absent from the inflated layout, and each
        // later use checks for that.
        this.progressBar = (ContentLoadingProgressBar) inflate.findViewById(2131362534);
        this.contentView = inflate.findViewById(2131362462);
        this.emailContainer = inflate.findViewById(2131362489);
        this.mobileContainer = inflate.findViewById(2131362568);
        this.codeContainer = inflate.findViewById(2131362450);
        this.nricContainer = inflate.findViewById(2131362616);
        this.emailLayout = (TextInputLayout) inflate.findViewById(2131362490);
        this.mobileLayout = (TextInputLayout) inflate.findViewById(2131362460);
        this.codeLayout = (TextInputLayout) inflate.findViewById(2131362451);
        this.nricLayout = (TextInputLayout) inflate.findViewById(2131362725);
        this.emailInput = (EditText) inflate.findViewById(2131362488);
        this.mobileInput = (EditText) inflate.findViewById(2131362459);
        this.codeInput = (EditText) inflate.findViewById(2131362449);
        this.nricInput = (EditText) inflate.findViewById(2131362724);
        this.descriptionText = (TextView) inflate.findViewById(2131362428);
        this.submitButton = (MaterialButton) inflate.findViewById(2131362763);
        this.alternateButton = (TextView) inflate.findViewById(2131362723);
        ImageView imageView = (ImageView) inflate.findViewById(2131362538);
        this.logoView = imageView;
        int logo = this.logoResource;
        if (logo == 0) {
            if (imageView != null) {
                imageView.setVisibility(8);
            }
        } else if (imageView != null) {
            imageView.setVisibility(0);
            this.logoView.setImageResource(logo);
        }
        return inflate;
    }

    @Override
    public final void onMessage(String challenge) {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        if (contentLoadingProgressBar != null) {
            contentLoadingProgressBar.setVisibility(8);
        }
        View view = this.contentView;
        if (view != null) {
            view.setVisibility(0);
        }
        // The cast requires the LookupListener host to be the gateway activity. The username, the
        // submitted value, the challenge string and the request lists are passed on together.
        LookupListener lookupListener = this.lookupCallback;
        if (lookupListener != null) {
            String currentUsername = this.username;
            String currentContact = this.contactValue;
            SerializableLists serializableLists = this.lookupRequest;
            ((PritaVikAuthGatewayActivity) lookupListener).showUserDetailsStep(currentUsername, currentContact, challenge, serializableLists);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ArrayList<IdentifierType> methods = this.lookupMethods;
        methods.clear();
        // The remote value must be an IdentifierType array, as the cast requires. When the key is
        // absent, ConfigRegistry.DEFAULT_LOOKUP_METHODS is used.
        methods.addAll(Arrays.asList((IdentifierType[]) RemoteConfig.get(":loyalty:auth:reg-manualXilnexProfileBinding-lookupMethod", ConfigRegistry.DEFAULT_LOOKUP_METHODS)));
        StringBuilder sb = new StringBuilder();
        // An empty list throws IllegalArgumentException out of onViewCreated, so the screen cannot
        // open with no lookup field.
        if (methods.isEmpty()) {
            throw new IllegalArgumentException("xilnexProfileLookupMethodList list is empty");
        }
        // Joins the methods' string forms with ", " between items and none after the last, so
        // three methods give two separators.
        Iterator<IdentifierType> it = methods.iterator();
        while (it.hasNext()) {
            sb.append((IdentifierType) it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        TextView textView = this.descriptionText;
        if (textView != null) {
            textView.setText(getString(2132017413, sb.toString()));
        }
        if (!methods.isEmpty()) {
            // Only the enabled methods' containers are made visible here; the others keep the
            // visibility the layout gives them.
            if (methods.contains(IdentifierType.EMAIL)) {
                View container = this.emailContainer;
                if (container != null) {
                    container.setVisibility(0);
                }
                TextInputLayout layout = this.emailLayout;
                if (layout != null) {
                    layout.setHint(getString(2132017414));
                }
            }
            if (methods.contains(IdentifierType.MOBILE)) {
                View container = this.mobileContainer;
                if (container != null) {
                    container.setVisibility(0);
                }
                TextInputLayout layout = this.mobileLayout;
                if (layout != null) {
                    layout.setHint(getString(2132017419));
                }
                EditText input = this.mobileInput;
                if (input != null) {
                    // Input type 2 is InputType.TYPE_CLASS_NUMBER, so mobile, code and NRIC get a
                    // numeric keyboard while email keeps the layout's input type.
                    input.setInputType(2);
                }
            }
            if (methods.contains(IdentifierType.CODE)) {
                View container = this.codeContainer;
                if (container != null) {
                    container.setVisibility(0);
                }
                TextInputLayout layout = this.codeLayout;
                if (layout != null) {
                    layout.setHint(getString(2132017412));
                }
                EditText input = this.codeInput;
                if (input != null) {
                    input.setInputType(2);
                }
            }
            if (methods.contains(IdentifierType.NRIC)) {
                View container = this.nricContainer;
                if (container != null) {
                    container.setVisibility(0);
                }
                TextInputLayout layout = this.nricLayout;
                if (layout != null) {
                    layout.setHint(getString(2132017420));
                }
                EditText input = this.nricInput;
                if (input != null) {
                    input.setInputType(2);
                }
            }
        }
        MaterialButton materialButton = this.submitButton;
        if (materialButton != null) {
            // Action 0 validates and submits; action 1 goes to the verification step without a
            // lookup.
            materialButton.setOnClickListener(new XilnexLookupClickListener(this, 0));
        }
        TextView alternate = this.alternateButton;
        if (alternate != null) {
            alternate.setOnClickListener(new XilnexLookupClickListener(this, 1));
        }
    }
}
