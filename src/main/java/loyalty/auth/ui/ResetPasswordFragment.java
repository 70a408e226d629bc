/*
 * Screen where the user enters a username, checked as an email address, to ask for a password
 * reset. onAttach builds a ScreenPresenter over the shared API client and reads an optional
 * prefilled username from the arguments. onCreateView inflates the form, shows or hides the logo
 * and wires the submit button. submitReset validates the input and starts the reset call, whose
 * result reaches an ErrorDialogObserver on the main thread. The presenter is disposed in onDetach
 * when it is a Presenter.
 */
package loyalty.auth.ui;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.auth.repository.service.dto.AuthFlowRequest;

import app.auth.ErrorDialogObserver;
import app.dispatch.ScreenPresenter;
import app.main.CallbackAdapter;
import app.auth2.AuthRepository2;
import app.loyalty.auth.ViewCompatUtils;
import app.tasks.ResultMapper;
import app.store.listing.ClickDispatcher;
import app.ui.validation.ValidationPatterns;
import base.BaseFragment;
import io.reactivex.Completable;
import app.presenter.Presenter;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import completable.CompletableOperator;
import completable.ObserveOnObserver;
import completable.CompletablePeek;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import config.RemoteConfig;
import listeners.ResetPasswordListener;

import java.util.Objects;

public class ResetPasswordFragment extends BaseFragment {

    /**
     * Drawable id read once from remote config; 0 means no logo, and onCreateView then hides the
     * logo view.
     */
    public final int logoResId;

    public LinearLayout formLayout;
    public TextInputEditText usernameInput;
    public TextInputLayout usernameLayout;
    public ContentLoadingProgressBar progressBar;
    public ImageView logoView;
    /**
     * Set only when the host context implements ResetPasswordListener; otherwise it stays null.
     */
    public ResetPasswordListener listener;
    public ScreenPresenter presenter;
    /**
     * Prefill value from the "un" argument; it is null when there are no arguments or no such key.
     */
    public String username;

    public ResetPasswordFragment() {
        logoResId = (Integer) RemoteConfig.get(":loyalty:auth:logo-resource", 0);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        ScreenPresenter presenter = this.presenter;
        // The presenter is disposed only when its runtime type is also a Presenter.
        if ((Object) presenter instanceof Presenter) {
            ((Presenter) (Object) presenter).dispose();
        }
    }

    /**
     * Must run after onCreateView, because usernameInput is read without a null check.
     */
    public final void submitReset() {
        Editable text = this.usernameInput.getText();
        Objects.requireNonNull(text);
        String username2 = text.toString().trim();
        TextInputLayout textInputLayout = this.usernameLayout;
        // Validation runs only when the layout exists. Empty text fails first with the required
        // message, then a value such as "abc" fails the email pattern with the invalid message,
        // and valid input clears any earlier error.
        if (textInputLayout != null) {
            if (username2.isEmpty()) {
                this.usernameLayout.setError(getString(R.string.error_username_required));
                return;
            }
            if (!ValidationPatterns.EMAIL_PATTERN.matcher(username2).matches()) {
                this.usernameLayout.setError(getString(R.string.error_username_invalid));
                return;
            }
            this.usernameLayout.setError(null);
        }
        ScreenPresenter presenter = this.presenter;
        // The casts need presenter.repository to be a CallbackAdapter whose target is an
        // AuthRepository2.
        AuthRepository2 repository = (AuthRepository2) ((CallbackAdapter) presenter.repository).target;
        AuthFlowRequest request = new AuthFlowRequest(username2);
        Completable resetCall = repository.api.resetPassword(request);
        ResultMapper resultMapper = new ResultMapper(23);
        // The request is subscribed on the io scheduler, and its completion is observed on the
        // main thread by the observer built below.
        Completable mapped = new CompletableOperator(resetCall, resultMapper, 1).subscribeOn(Schedulers.io());
        CallbackAdapter adapter = new CallbackAdapter(21, presenter);
        Action errorConsumer = Functions.EMPTY_ACTION;
        CompletableSource results = new CompletablePeek(mapped, adapter, errorConsumer);
        Scheduler disposable = AndroidSchedulers.mainThread();
        // The observer receives the trimmed username and joins the presenter's disposables only
        // once subscribe returns.
        ErrorDialogObserver resetPasswordAdapter = new ErrorDialogObserver(presenter, username2);
        try {
            results.subscribe(new ObserveOnObserver(resetPasswordAdapter, disposable));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable q2) {
            Exceptions.throwIfFatal(q2);
            RxJavaPlugins.onError(q2);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(q2);
            throw npe;
        }
        presenter.disposables.add(resetPasswordAdapter);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        RemoteConfig.log("UserResetPasswordFragment", "fragment attached");
        // Every attach creates a fresh presenter with a new disposable set, the shared API client
        // as repository and this fragment as its view.
        this.presenter = new ScreenPresenter(18);
        this.presenter.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.presenter.repository = ViewCompatUtils.getSharedApiClient();
        this.presenter.view = this;
        if (getArguments() != null) {
            this.username = getArguments().getString("un");
        }
        if (context instanceof ResetPasswordListener) {
            this.listener = (ResetPasswordListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.signup_reset_password_fragment, viewGroup, false);
        this.formLayout = (LinearLayout) inflate.findViewById(R.id.formLayout);
        this.progressBar = (ContentLoadingProgressBar) inflate.findViewById(R.id.progress);
        AlertView alertView = (AlertView) inflate.findViewById(R.id.alert);
        this.logoView = (ImageView) inflate.findViewById(R.id.logo);
        // 0 hides the logo with 8 (View.GONE); otherwise the logo is made visible with 0
        // (View.VISIBLE) and given the configured resource.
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
        TextInputEditText viewEditText = (TextInputEditText) inflate.findViewById(R.id.usernameInput);
        this.usernameInput = viewEditText;
        String str = this.username;
        // The field is prefilled only when a username came in through the arguments.
        if (str != null && viewEditText != null) {
            viewEditText.setText(str);
        }
        TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.usernameLayout);
        this.usernameLayout = textInputLayout;
        if (textInputLayout != null) {
            textInputLayout.setHint(getString(R.string.label_username_field));
        }
        View submitButton = (MaterialButton) inflate.findViewById(R.id.submitButton);
        if (submitButton != null) {
            submitButton.setOnClickListener(new ClickDispatcher(21, this));
        }
        return inflate;
    }
}
