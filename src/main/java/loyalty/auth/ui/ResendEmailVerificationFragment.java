package loyalty.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.auth.repository.service.dto.UsernamePasswordRequest;

import app.loyalty.auth.ViewCompatUtils;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import base.BaseFragment;
import callbacks.VerificationListener;
import completable.CompletablePeek;
import completable.CompletableOperator;
import completable.ObserveOnObserver;
import config.RemoteConfig;
import io.reactivex.exceptions.Exceptions;
import app.store.listing.ClickDispatcher;
import app.presenter.Presenter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mappers.CaseFunction;
import app.main.CallbackAdapter;
import observers.CompletionObserver;
import io.reactivex.schedulers.Schedulers;
import app.dispatch.ScreenPresenter;
import app.auth2.AuthRepository;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

/**
 * This fragment is used to send email verification link to user's email associated with his/her account
 */
public class ResendEmailVerificationFragment extends BaseFragment {
    public ScreenPresenter presenter;
    public String username;
    public ContentLoadingProgressBar progressBar;
    public AlertView alertView;

    // dispose the presenter
    @Override
    public final void onDetach() {
        super.onDetach();

        ScreenPresenter presenter = this.presenter;
        // A null presenter, or one that is not Disposable, is left as it is.
        if ((Object) presenter instanceof Presenter) {
            ((Presenter) (Object) presenter).dispose();
        }

    }

    /**
     * Shows the email verification alert with an action that resends the email
     *
     * @param view               fragment's view
     * @param savedInstanceState Bundle of stored fragment state
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (alertView != null) {
            alertView.showWithPositive(getString(R.string.fui_email_verification_title), getString(R.string.fui_email_verification_content), new ClickDispatcher(20, this));
        }
    }

    /**
     * hides the alert and sends the verification email again for the stored username
     */
    public static void resendVerificationEmail(ResendEmailVerificationFragment fragment) {
        // The alert is hidden even when no username is stored and nothing is sent.
        View alert = fragment.alertView;
        if (alert != null) {
            alert.setVisibility(View.GONE);
        }

        String username = fragment.username;
        if (username != null) {
            ScreenPresenter presenter = fragment.presenter;
            // presenter must be set, as onAttach does, and its repositorySource must be a
            // CallbackAdapter around an AuthRepository, or the casts fail.
            AuthRepository repository = (AuthRepository) ((CallbackAdapter) presenter.repository).target;
            UsernamePasswordRequest request = new UsernamePasswordRequest(username);
            Completable completion = repository.service.resendVerification(request);
            CaseFunction errorFunction = new CaseFunction(24);
            // run the request in the background
            Completable scheduled = new CompletableOperator(completion, errorFunction, 1).subscribeOn(Schedulers.io());
            CallbackAdapter onSubscribe = new CallbackAdapter(17, presenter);
            Action noOp = Functions.EMPTY_ACTION;
            CompletableSource source = new CompletablePeek(scheduled, onSubscribe, noOp);
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            CompletionObserver observer = new CompletionObserver(presenter, 3);
            try {
                // deliver the result on the main thread
                source.subscribe(new ObserveOnObserver(observer, mainScheduler));
            } catch (NullPointerException e) {
                // A NullPointerException from subscribe is rethrown as is. Any other Throwable
                // goes through CrashReporter and ErrorMapper and is then rethrown wrapped in a
                // NullPointerException, with the original as cause.
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
            // The observer is registered only after subscribe returns, so a throwing subscribe
            // leaves it unregistered.
            presenter.disposables.add(observer);
        }

    }

    /**
     * Creates the presenter and reads the username from the arguments
     *
     * @param context Context in the attached host
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        RemoteConfig.log("ResendEmailVerificationFragment", "fragment attached");

        // Each attach creates a new presenter, and resendVerificationEmail uses whichever one is
        // current.
        presenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);
        // retrieve the args from bundle
        Bundle args = getArguments();
        if (args != null) {
            // Without "un" the username stays null, and the resend action only hides the alert.
            username = args.getString("un");
        }
        if (context instanceof VerificationListener) {
            VerificationListener callbacks = (VerificationListener) context;
        }

    }

    /**
     * Inflates the layout and looks up the progress bar and the alert view
     *
     * @param inflater           system use for Layout Inflater
     * @param container          system use for ViewGroup
     * @param savedInstanceState Bundle of the stored fragment state
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_resend_email_verification, container, false);
        progressBar = view.findViewById(R.id.fragment_progress);
        alertView = view.findViewById(R.id.fragment_alert_view);
        return view;
    }
}
