/*
 * Screen that collects a username and shows the state of a lookup through the StatusListener
 * callbacks. onAttach creates a ScreenPresenter over the shared API client, passing this fragment,
 * and keeps the host if it is a UsernameLookupListener. onViewCreated binds the views and the next
 * button. onReady swaps the form for the progress bar. onUpdate swaps back and forwards the next
 * step to the listener, and onError swaps back and shows a retry dialog.
 */
package loyalty.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


import app.dispatch.ScreenPresenter;
import app.loyalty.auth.ViewCompatUtils;
import app.store.listing.ClickDispatcher;
import app.store.listing.DismissDialogListener;
import base.BaseFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import listeners.UsernameLookupListener;
import app.presenter.Presenter;
import listeners.StatusListener;
import config.RemoteConfig;

public class UsernameLookupFragment extends BaseFragment implements StatusListener {

    /**
     * Drawable id read from remote config at construction; 0 hides the logo.
     */
    public final int logoResId;

    public LinearLayout formLayout;
    public TextInputEditText usernameInput;
    public TextInputLayout usernameLayout;
    public ContentLoadingProgressBar progressBar;
    public ImageView logoView;
    public ScreenPresenter presenter;
    /**
     * Null when the host context does not implement UsernameLookupListener.
     */
    public UsernameLookupListener listener;

    public UsernameLookupFragment() {
        logoResId = (Integer) RemoteConfig.get(":loyalty:auth:logo-resource", 0);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        ScreenPresenter presenter2 = this.presenter;
        // Only a presenter that is also a Presenter gets disposed.
        if ((Object) presenter2 instanceof Presenter) {
            ((Presenter) (Object) presenter2).dispose();
        }
        this.listener = null;
    }

    @Override
    public final void onReady() {
        // The form is hidden only when the progress bar exists, so without a progress bar the form
        // stays visible.
        ContentLoadingProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = this.formLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.formLayout = (LinearLayout) view.findViewById(R.id.formLayout);
        this.progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progress);
        this.logoView = (ImageView) view.findViewById(R.id.logo);
        // 8 and 0 here are View.GONE and View.VISIBLE; a 0 resource id hides the logo.
        if (this.logoResId == 0) {
            ImageView imageView = this.logoView;
            if (imageView != null) {
                imageView.setVisibility(8);
            }
        } else {
            ImageView imageView2 = this.logoView;
            if (imageView2 != null) {
                imageView2.setVisibility(0);
                this.logoView.setImageResource(this.logoResId);
            }
        }
        this.usernameInput = (TextInputEditText) view.findViewById(R.id.usernameInput);
        this.usernameLayout = (TextInputLayout) view.findViewById(R.id.usernameLayout);
        View nextButton = (MaterialButton) view.findViewById(R.id.nextButton);
        if (nextButton != null) {
            nextButton.setOnClickListener(new ClickDispatcher(22, this));
        }
    }

    @Override
    public final void onUpdate(String next_step, boolean show_skip) {
        // Both views are restored independently, unlike onReady, where hiding the form depends on
        // the progress bar.
        ContentLoadingProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(8);
        }
        LinearLayout linearLayout = this.formLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        // After onDetach the listener is null. A late update then restores the form but does not
        // navigate.
        UsernameLookupListener authListener = this.listener;
        if (authListener != null) {
            authListener.showAuthStep(next_step, show_skip);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        ContentLoadingProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(8);
        }
        LinearLayout linearLayout = this.formLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the error arrives.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        // The throwable's message is shown as is and may be null for exceptions created without
        // one.
        String message = throwable.getMessage();
        MaterialAlertDialogBuilder params = builder;
        params.setMessage(message);
        // The dialog can be cancelled, and the negative button has no listener, so pressing it
        // just closes the dialog.
        params.setCancelable(true);
        builder.setPositiveButton(R.string.action_retry, new DismissDialogListener(3));
        builder.setNegativeButton(2132017278, null);
        builder.show();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        RemoteConfig.log("UsernameLookupFragment", "fragment attached");
        // Every attach replaces the presenter with a new one.
        this.presenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);
        if (context instanceof UsernameLookupListener) {
            this.listener = (UsernameLookupListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are looked up in onViewCreated, not here.
        return layoutInflater.inflate(R.layout.signup_username_lookup_fragment, viewGroup, false);
    }
}
