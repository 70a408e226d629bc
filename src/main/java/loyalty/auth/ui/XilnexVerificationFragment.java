/*
 * Shows the verification code step. onAttach reads the username, login id, display name and lookup
 * lists from the arguments, and builds a ScreenPresenter on the shared api client with this
 * fragment as its view. onViewCreated binds the views, writes the description from username and
 * loginId, and wires the submit and cancel buttons to XilnexVerificationClickListener, which reads
 * these stored fields when tapped. hideLoading restores the form. onDetach disposes the presenter
 * when it is also a Presenter and drops the listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import base.BaseFragment;
import app.callbacks.VerificationListener;
import config.RemoteConfig;
import app.presenter.Presenter;
import io.reactivex.disposables.CompositeDisposable;
import app.dispatch.ScreenPresenter;
import app.loyalty.auth.SerializableLists;
import app.loyalty.auth.ViewCompatUtils;
import app.main.CallbackAdapter;

public class XilnexVerificationFragment extends BaseFragment {
    public TextView descriptionText;
    public String displayName;
    public LinearLayout contentLayout;
    public EditText codeInput;
    public TextInputLayout codeLayout;
    /**
     * Replaced by the "ul" argument in onAttach when arguments exist, and null if that key is
     * missing.
     */
    public SerializableLists lookupResult = new SerializableLists();
    public ImageView logoView;
    public String loginId;
    public ScreenPresenter presenter;
    public ContentLoadingProgressBar progressBar;
    public String username;
    public VerificationListener listener;
    /**
     * Read once at construction. A value of 0 hides the logo in onViewCreated; any other value is
     * shown as the image resource.
     */
    public final int logoResource = ((Integer) RemoteConfig.get(":loyalty:auth:logo-resource", 0)).intValue();

    @Override
    public final void onDetach() {
        super.onDetach();
        ScreenPresenter screenPresenter = this.presenter;
        // The presenter is disposed only if it is also a Presenter.
        if ((Object) screenPresenter instanceof Presenter) {
            ((Presenter) (Object) screenPresenter).dispose();
        }
        this.listener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Views are bound here rather than in onCreateView, so these fields stay null until the
        // view exists; the click listener checks codeInput and codeLayout for null.
        this.progressBar = (ContentLoadingProgressBar) view.findViewById(2131362657);
        this.contentLayout = (LinearLayout) view.findViewById(2131362462);
        ImageView imageView = (ImageView) view.findViewById(2131362538);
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
        TextView textView = (TextView) view.findViewById(2131362428);
        this.descriptionText = textView;
        if (textView != null) {
            // Uses username and loginId from the arguments. Both are null when no arguments
            // were given.
            textView.setText(getString(2132017423, this.username, this.loginId));
        }
        this.codeInput = (EditText) view.findViewById(2131362449);
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(2131362451);
        this.codeLayout = textInputLayout;
        if (textInputLayout != null) {
            // Only the hint is set here; the code length rules live in the click listener.
            textInputLayout.setHint(getString(2132017422));
        }
        MaterialButton materialButton = (MaterialButton) view.findViewById(2131362465);
        if (materialButton != null) {
            materialButton.setOnClickListener(new XilnexVerificationClickListener(this, 0));
        }
        TextView cancelButton = (TextView) view.findViewById(2131362668);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new XilnexVerificationClickListener(this, 1));
        }
    }

    // Hides the progress indicator and shows the form again
    public final void hideLoading() {
        View progress = this.progressBar;
        if (progress != null) {
            progress.setVisibility(8);
        }
        View content = this.contentLayout;
        if (content != null) {
            content.setVisibility(0);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        RemoteConfig.log("XilnexClientBindingVerificationFragment", "fragment attached");
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Argument keys are "un" for the username, "li" for the login id, "sn" for the serial
            // number and "ul" for the lookup lists. Without arguments, lookupResult stays an empty
            // object.
            this.username = arguments.getString("un");
            this.loginId = getArguments().getString("li");
            this.displayName = getArguments().getString("sn");
            this.lookupResult = (SerializableLists) getArguments().getSerializable("ul");
        }
        CallbackAdapter apiClient = ViewCompatUtils.getSharedApiClient();
        // disposables, repository and view are all set before any tap, since the submit path adds
        // to disposables and casts repository.
        ScreenPresenter screenPresenter = new ScreenPresenter(19);
        screenPresenter.disposables = new CompositeDisposable();
        RemoteConfig.log("XilnexClientBindingVerificationPresenterImpl", "Constructed");
        screenPresenter.repository = apiClient;
        screenPresenter.view = this;
        this.presenter = screenPresenter;
        // listener stays null when the host does not implement VerificationListener.
        if (context instanceof VerificationListener) {
            this.listener = (VerificationListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558493, viewGroup, false);
    }
}
