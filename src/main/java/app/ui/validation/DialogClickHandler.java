/*
 * Routes a dialog button click to one of twelve actions chosen by the integer actionType given at
 * construction, each casting owner to the class that action expects. Several actions call a method
 * or presenter on that owner, and two start a system settings screen. The logout and verification
 * actions build RxJava chains that run the network call on the io scheduler and deliver results on
 * the Android main thread. They register the result observer with the presenter's disposables only
 * after subscribing. The which argument is never read, so every button of the dialog triggers the
 * same action.
 */
package app.ui.validation;
import adapters.SubscriberAdapter;
import completable.CompletableOperator;
import completable.CompletablePeek;
import completable.ObserveOnObserver;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import observers.SchedulingObserver;

import app.auth.LoadingVisibilityConsumer;
import app.auth.ResultCallback;
import app.auth.ResultObserver;
import app.auth2.AuthRepository;
import app.auth2.AuthRepository2;
import app.auth2.AuthResponseMapper;
import app.auth2.ClearSessionTask;
import app.dispatch.ScreenPresenter;
import app.loyalty.auth.SerializableLists;
import app.loyalty.history.CreditTopUpFragment;
import app.main.CallbackAdapter;
import app.rewards2.CatalogueContentFragment;
import app.store.listing.ClickDispatcher;
import app.store.listing.StoreDetailFragment2;
import host.ActivityListener;
import loyalty.auth.ui.EditProfileChangePasswordFragment;
import loyalty.auth.ui.ResetPasswordFragment;
import loyalty.auth.ui.XilnexVerificationFragment;
import loyalty.inbox.ui.InboxListFragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obtevia.loyalty2.auth.presentation.activity.ChangePasswordActivity;
import com.obtevia.loyalty2.browser.BrowserActivity;
import com.obtevia.loyalty2.common.session.UserSession;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardCatalogueContentV2Activity;

import java.util.Objects;

import my.com.pritavik.activity.HomeActivity;

/**
 * DialogInterface.OnClickListener whose behaviour is selected by
 * {@code actionType}; {@code owner} is the object the selected action works on.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 through 10 each pick a specific action, and any other
     * value, including negatives, falls to the default branch.
     */
    public final int actionType;
    /**
     * Cast in onClick to the type the chosen action expects, so a mismatch between actionType and
     * owner's class ends in ClassCastException only when the button is clicked, not at
     * construction.
     */
    public final Object owner;

    public DialogClickHandler(int actionType, Object owner) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0: { // open the app's notification settings
                Intent localIntent =
                    new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(268435456);
                // owner must be an Activity here; its own package name fills the extra so the
                // settings screen opens for this app.
                Activity host = (Activity) owner;
                host.startActivity(localIntent.putExtra("android.provider.extra.APP_PACKAGE", host.getPackageName()));
                break;
            }
            case 1: { // StoreDetailFragment2 — request permissions
                String[] permissions = StoreDetailFragment2.locationPermissions;
                ((StoreDetailFragment2) owner).askPermissions(10001, permissions);
                break;
            }
            case 2: { // InboxListFragment — confirm action on the selected message
                InboxListFragment fragment = (InboxListFragment) owner;
                // With no selected message the click does nothing.
                if (fragment.selectedMessage != null) {
                    fragment.presenter.confirmMessage(fragment.selectedMessage);
                }
                break;
            }
            case 3: { // CreditTopUpFragment
                ((CreditTopUpFragment) owner).validateInputs();
                break;
            }
            case 4: { // HomeActivity — logout
                HomeActivity home = (HomeActivity) owner;
                ScreenPresenter sessionManager = home.sessionManager;
                UserSession userSession = home.sessionStore.currentSession;
                // Fails with NullPointerException when no session is stored, before any logout
                // request is built.
                Objects.requireNonNull(userSession);
                String token = userSession.getToken();
                // The repository is reached through the adapter's target and must be an
                // AuthRepository2, whose api field supplies the logout call.
                AuthRepository authRepository = (AuthRepository) ((CallbackAdapter) sessionManager.repository).target;
                AuthRepository2 authRepository2 = (AuthRepository2) authRepository;
                Completable logoutCall = authRepository2.api.logout(token);
                // Build the logout chain and subscribe; the callback is tracked by the presenter
                ClearSessionTask task = new ClearSessionTask(authRepository2, 2);
                // getClass() throws NullPointerException if the api returned null, so a missing
                // call fails here rather than inside the chain.
                logoutCall.getClass();
                // Wrapping order from the inside out: the logout call is peeked with task, mapped
                // through mapper and subscribed on io, then peeked again with a CallbackAdapter
                // over sessionManager, and finally observed on the main thread by resultCallback.
                CompletablePeek chained = new CompletablePeek(logoutCall, Functions.emptyConsumer(), task);
                AuthResponseMapper mapper = new AuthResponseMapper(authRepository2, 5);
                Completable loggedIn = new CompletableOperator(chained, mapper, 1).subscribeOn(Schedulers.io());
                CompletableSource mapped = new CompletablePeek(loggedIn, new CallbackAdapter(19, sessionManager), Functions.EMPTY_ACTION);
                Scheduler disposableHelper = AndroidSchedulers.mainThread();
                ResultCallback resultCallback = new ResultCallback(sessionManager, 4);
                // Only NullPointerException leaves this block. Any other Throwable goes to
                // Exceptions.throwIfFatal and RxJavaPlugins.onError and is then rethrown as the cause of a
                // NullPointerException.
                try {
                    mapped.subscribe(new ObserveOnObserver(resultCallback, disposableHelper));
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    RxJavaPlugins.onError(t);
                    NullPointerException npeEx = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    npeEx.initCause(t);
                    throw npeEx;
                }
                // Reached only when subscribe returned normally; registering resultCallback lets
                // the presenter dispose the pending logout together with its other subscriptions.
                sessionManager.disposables.add(resultCallback);
                break;
            }
            case 5: { // ClickDispatcher — refresh catalogue content
                RewardCatalogueContentV2Activity activity = (RewardCatalogueContentV2Activity) ((ClickDispatcher) owner).target;
                android.widget.Toast toast;
                // Without a presenter neither refresh happens.
                if (activity.presenter != null) {
                    if (activity.content != null) {
                        activity.presenter.refreshItem(activity.getSession().getToken(), activity.content.campaignId);
                    }
                    // This check is independent of the content check, so when content is set and
                    // contentId is non-empty refreshItem runs twice, first with content.campaignId
                    // and then with the parsed ID.
                    if (!android.text.TextUtils.isEmpty(activity.contentId)) {
                        try {
                            // A contentId of "abc" makes parseLong throw NumberFormatException,
                            // which is caught below and shown as "abc is invalid catalogue ID";
                            // the catch also covers exceptions from getSession or refreshItem,
                            // which get the same toast text.
                            activity.presenter.refreshItem(activity.getSession().getToken(), Long.parseLong(activity.contentId));
                        } catch (Exception e) {
                            toast = android.widget.Toast.makeText(activity, activity.contentId + " is invalid catalogue ID", 0);
                            toast.show();
                        }
                    }
                }
                break;
            }
            case 6: { // EditProfileChangePasswordFragment — finish the change-password activity with RESULT_OK
                ActivityListener listener =
                    ((EditProfileChangePasswordFragment) owner).activityListener;
                // When the fragment has no listener the click leaves the activity open; otherwise
                // the listener must be a ChangePasswordActivity.
                if (listener != null) {
                    Activity activity = (ChangePasswordActivity) listener;
                    activity.setResult(-1, new Intent());
                    activity.finish();
                }
                break;
            }
            case 7: { // DatePickerDialog — dismiss picker
                ((DatePickerDialog) owner).dismiss();
                break;
            }
            case 8: { // ResetPasswordFragment
                ((ResetPasswordFragment) owner).submitReset();
                break;
            }
            case 9: { // XilnexVerificationFragment — verification request
                XilnexVerificationFragment fragment = (XilnexVerificationFragment) owner;
                ScreenPresenter sessionManager = fragment.presenter;
                String username = fragment.username;
                SerializableLists lookupResult = fragment.lookupResult;
                // username and lookupResult are read from the fragment at click time, and signUp
                // is subscribed on the io scheduler.
                Single verifyCall = ((CallbackAdapter) sessionManager.repository).signUp(username, lookupResult).subscribeOn(Schedulers.io());
                LoadingVisibilityConsumer loadingVisibilityConsumer = new LoadingVisibilityConsumer(sessionManager, 0);
                // loadingVisibilityConsumer runs on subscribe, resultObserver receives the result
                Scheduler disposableHelper = AndroidSchedulers.mainThread();
                ResultObserver resultObserver = new ResultObserver(sessionManager, 0);
                try {
                    // resultObserver is wrapped so that results reach it on the main thread.
                    SchedulingObserver maybeCallback = new SchedulingObserver(resultObserver, disposableHelper, 1);
                    try {
                        verifyCall.subscribe(new SubscriberAdapter(maybeCallback, loadingVisibilityConsumer));
                    } catch (NullPointerException npe) {
                        throw npe;
                    } catch (Throwable t) {
                        Exceptions.throwIfFatal(t);
                        // A non-fatal failure of subscribe becomes the cause of a
                        // NullPointerException, so only NullPointerException or a fatal error
                        // rethrown by throwIfFatal leaves the inner try.
                        NullPointerException npeEx = new NullPointerException("subscribeActual failed");
                        npeEx.initCause(t);
                        throw npeEx;
                    }
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable t) {
                    // Throwables other than NullPointerException that reach here, such as fatal
                    // errors from throwIfFatal, pass through Exceptions.propagate, which rethrows
                    // errors and runtime exceptions as they are.
                    throw Exceptions.propagate(t);
                }
                // As with logout, the observer is added only after a successful subscribe.
                sessionManager.disposables.add(resultObserver);
                break;
            }
            case 10: { // CatalogueContentFragment — refresh content
                CatalogueContentFragment fragment = (CatalogueContentFragment) owner;
                // Without a loaded catalogue the click does nothing.
                if (fragment.catalogue != null) {
                    fragment.presenter.refreshItem(fragment.getSession().getToken(), fragment.catalogue.campaignId);
                }
                break;
            }
            // Reached for every actionType outside 0 to 10, so owner must then be a
            // BrowserActivity.
            default: { // BrowserActivity — open the app details settings
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                BrowserActivity context = (BrowserActivity) owner;
                // A package URI built from the activity's own package name makes the settings
                // screen open this app's details page.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            }
        }
    }
}
