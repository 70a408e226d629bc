/*
 * Delivers the single result or error of an RxJava Single to one of fifteen handlers, chosen by
 * the caseId fixed at construction. Each handler casts target to the object it expects. Cases 0,
 * 1, 3, 4, 6, 7, 10, 11, 12 and the default branch read the view of a ScreenPresenter. Cases 8 and
 * 9 read a ChallengePresenter's upstream listener, case 13 the view of an app.auth
 * ChallengePresenter, case 2 an AutoCompleteFormFragment, and case 5 a StoreRepository. onSuccess
 * and onError share one numbering, so each caseId needs a target and result of the types both
 * methods cast to; otherwise a ClassCastException follows. Most handlers forward to a view or
 * listener and skip when it is null, while case 2 turns an empty success into its own error path
 * and case 5 builds and caches alert dialogs on the repository.
 */
package app.dispatch;

import actions.ActionResult;
import presenters.ChallengePresenter;
import app.store.listing.ClickDispatcher;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.common.session.SessionManager2;
import core.AppComponent;
import contacts.ContactDetails;
import errors.AuthException;
import errors.SessionExpiredException;
import app.ui.AutoCompleteFormFragment;
import gateway.AuthActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import listeners.AuthScreen;
import listeners.EventListener;
import listeners.ResultListener;
import listeners.SplashScreen;
import listeners.StateListener;
import listeners.StatusListener;
import app.sales.ui.ListScreen;
import loyalty.auth.ui.XilnexLookupFragment2;
import loyalty.auth.ui.AuthMethodClickListener;
import loyalty.auth.ui.AuthMethodSelectionFragment;
import loyalty.auth.ui.DialogClickListener;
import app.menu.MenuScreen;
import app.news.NewsMessage;
import my.com.pritavik.activity.PritaVikAuthGatewayActivity;
import my.com.pritavik.activity.SplashActivity;
import my.com.pritavik.fragment.OrderFragment;
import news.ActionClickListener;
import news.NewsContentFragment;
import outlets.OutletItem;
import app.dialogs.ActivityRef;
import app.dialogs.ClickListener;
import app.dialogs.DialogClickHandler;
import app.dialogs.DialogContent;
import app.dialogs.DismissListener;
import app.dialogs.TimeRange;
import config.RemoteConfig;
import config.Navigator;
import io.reactivex.observers.DisposableSingleObserver;
import app.dialog.DialogScreen;
import app.loyalty.auth.AuthStatus;
import app.loyalty.auth.ConsentRecord;
import app.loyalty.auth.LinkedAccount;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.Profile;
import app.loyalty.auth.SessionInfo;
import app.loyalty.auth.SyncMode;
import app.loyalty.auth.UserId;
import listeners.ReconnectListener;
import app.database.StoreRepository;
import solver.StringBuilderUtil;
import app.loyalty.history.CreditTopUpFragment;
import utils.CursorUtils;
import validation.ButtonClickHandler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Routes a result or an error to the screen or presenter selected by {@code caseId}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ResultDispatcher extends DisposableSingleObserver {

    // Object whose fields each case reads. Its required runtime type depends on caseId, and a
    // mismatch fails with ClassCastException at the first cast in onSuccess or onError.
    public final Object target;
    // Picks the branch in both onSuccess and onError. Values 0 to 13 have their own cases, and
    // every other value, negative ones included, goes to the default lookup-status handler.
    public final int caseId;

    // Stores the case number and target without checking that they fit together; the pairing is
    // only tested when a callback casts target.
    public ResultDispatcher(int i, Object obj) {
        super();
        this.caseId = i;
        this.target = obj;
    }

    // Casts result to the type the chosen case expects and hands it on. Every branch ends in its
    // own return, so no case falls through into the next.
    @Override
    public final void onSuccess(Object result) {
        switch (this.caseId) {
            case 0: {
                // Passes the list to the list screen's action buttons; a null view drops the
                // result.
                List items = (List) result;
                ListScreen listScreen = (ListScreen) ((ScreenPresenter) this.target).view;
                if (listScreen != null) {
                    listScreen.showActionButtons(items);
                }

                return;
            }
            case 1: {
                // Expects the dialog view to be a CreditTopUpFragment. The progress dialog is
                // dismissed before the listener check, so it closes even when no payment listener
                // is set.
                ActionResult actionResult = (ActionResult) result;
                DialogScreen dialogScreen = (DialogScreen) ((ScreenPresenter) this.target).view;
                if (dialogScreen != null) {
                    CreditTopUpFragment fragment = (CreditTopUpFragment) dialogScreen;
                    fragment.progressDialog.dismiss();
                    if (fragment.listener != null) {
                        fragment.listener.startPayment(actionResult);
                    }
                }

                return;
            }
            case 2: {
                List outlets = (List) result;
                // Here the target is the fragment itself rather than a presenter, and it is used
                // without a null check.
                final AutoCompleteFormFragment fragment = (AutoCompleteFormFragment) this.target;
                if (fragment.progressBar != null) {
                    // Swaps loading for input: the progress bar and status text are hidden with 8
                    // (View.GONE) and the input layout shown with 0 (View.VISIBLE). Each view is
                    // null-checked, and this happens before the list is tested, so an empty list
                    // briefly shows the input before the error path hides it again.
                    fragment.progressBar.setVisibility(8);
                }

                if (fragment.inputLayout != null) {
                    fragment.inputLayout.setVisibility(0);
                }

                if (fragment.statusText != null) {
                    fragment.statusText.setVisibility(8);
                }

                // A null or empty list is treated as a failure and handled by this observer's own
                // onError case 2, shown below.
                if (outlets != null && outlets.size() != 0) {
                    // Maps each outlet label to its value and offers the labels as suggestions.
                    fragment.lookupMap = new HashMap();
                    ArrayList labels = new ArrayList();
                    Iterator iterator = outlets.iterator();

                    while (iterator.hasNext()) {
                        OutletItem outletItem = (OutletItem) iterator.next();
                        // Keeps only outlets whose value and label are both non-empty. A repeated
                        // label keeps its last value in lookupMap but is listed twice: outlets
                        // (A,1), (B,empty), (A,3) give lookupMap {A=3} and labels [A, A].
                        if (outletItem != null) {
                            String value = outletItem.value;
                            if (value != null && !value.isEmpty()) {
                                String label = outletItem.label;
                                if (label != null && !label.isEmpty()) {
                                    fragment.lookupMap.put(label, value);
                                    labels.add(label);
                                }
                            }
                        }
                    }

                    if (fragment.inputLayout != null) {
                        // The adapter is built over the labels list, so suggestions appear in
                        // outlet order; the layout is given as a raw resource number.
                        ArrayAdapter adapter = new ArrayAdapter(fragment.requireContext(), 17367043, labels);
                        // The edit text is stored on the fragment only when the input layout
                        // exists. If getEditText returns null, neither the prefill nor the adapter
                        // is set.
                        fragment.autoCompleteView = (AutoCompleteTextView) fragment.inputLayout.getEditText();
                        if (fragment.autoCompleteView != null) {
                            // When user details exist, the field is prefilled with their remarks
                            // before the adapter is attached.
                            if (fragment.userDetails != null) {
                                AutoCompleteTextView autoCompleteView = fragment.autoCompleteView;
                                String remarks = fragment.userDetails.remarks;
                                if (remarks == null) {
                                    remarks = null;
                                }

                                autoCompleteView.setText(remarks);
                            }

                            fragment.autoCompleteView.setAdapter(adapter);
                        }
                    }
                } else {
                    // The error message becomes part of the retry prompt, e.g. "Empty outlet list.
                    // Please retry.".
                    this.onError(new Throwable("Empty outlet list."));
                }

                return;
            }
            case 3: {
                // Shows the loaded news item on the content fragment if the presenter's view is
                // set.
                NewsMessage newsMessage = (NewsMessage) result;
                NewsContentFragment fragment = (NewsContentFragment) ((ScreenPresenter) this.target).view;
                if (fragment != null) {
                    fragment.showNews(newsMessage);
                }

                return;
            }
            case 4: {
                // Hands the menu list to the menu screen if the presenter's view is set.
                List menuItems = (List) result;
                MenuScreen menuScreen = (MenuScreen) ((ScreenPresenter) this.target).view;
                if (menuScreen != null) {
                    menuScreen.showMenu(menuItems);
                }

                return;
            }
            case 5: {
                // Chooses between two dialogs, or neither, by comparing the content's time range
                // with the last sync time that CursorUtils reads from the repository's context.
                DialogContent content = (DialogContent) result;
                StoreRepository repository = (StoreRepository) this.target;
                repository.getClass();
                TimeRange timeRange = content.timeRange;
                // Starts empty and is shared by both dialog branches as the neutral button label.
                String buttonText = "";
                Context context = (Context) repository.context;
                // A start time later than the last sync selects the first dialog. For example,
                // startTime 500 with last sync 400 shows it, while startTime 300 falls through to
                // the endTime check.
                if (timeRange != null && content.timeRange.startTime > CursorUtils.getLastSyncTime(context)) {
                    // The built dialog is cached in repository.tagRefDao. Later calls show that
                    // same builder again, with the texts taken from the first content that built
                    // it.
                    if ((MaterialAlertDialogBuilder) repository.tagRefDao == null) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                        AppComponent settings = content.settings;
                        MaterialAlertDialogBuilder params = builder;
                        // Without settings, title and message both come from fixed string
                        // resources and no neutral button is added.
                        if (settings == null) {
                            params.setTitle(context.getString(2132017198));
                            params.setMessage(context.getString(2132017194));
                        } else {
                            // Each text is trimmed and a null becomes empty, so a blank title or
                            // message falls back to its string resource below.
                            String title = (String) settings.title;
                            if (title == null) {
                                title = "";
                            } else {
                                title = title.trim();
                            }

                            String message = (String) settings.message;
                            if (message == null) {
                                message = "";
                            } else {
                                message = message.trim();
                            }

                            String url = (String) settings.url;
                            if (url == null) {
                                url = "";
                            } else {
                                url = url.trim();
                            }

                            if (title.isEmpty()) {
                                title = context.getString(2132017198);
                            }

                            params.setTitle(title);
                            if (message.isEmpty()) {
                                message = context.getString(2132017194);
                            }

                            params.setMessage(message);
                            // The neutral link button is added only for a non-empty trimmed url.
                            // Its label is the trimmed urlLabel, or a string resource when that is
                            // null or blank.
                            if (!url.isEmpty()) {
                                String urlLabel = (String) settings.urlLabel;
                                if (urlLabel != null) {
                                    buttonText = urlLabel.trim();
                                }

                                if (buttonText.isEmpty()) {
                                    buttonText = context.getString(2132017196);
                                }

                                // The click handler gets the repository, the settings and mode 2,
                                // and decides the neutral button's action itself.
                                DialogClickHandler clickHandler = new DialogClickHandler(repository, settings, 2);
                                params.setNeutralButton(buttonText, clickHandler);
                            }
                        }

                        // Non-cancelable, so the dialog cannot be dismissed with back or an
                        // outside tap, only through its buttons.
                        params.setCancelable(false);
                        // Positive and negative buttons go to repository ClickListeners with
                        // actions 3 and 4.
                        builder.setPositiveButton(2132017197, new ClickListener(repository, 3));
                        builder.setNegativeButton(2132017208, new ClickListener(repository, 4));
                        repository.tagRefDao = builder;
                    }

                    ((MaterialAlertDialogBuilder) repository.tagRefDao).show();
                } else if (content.timeRange != null && content.timeRange.endTime > CursorUtils.getLastSyncTime(context)) {
                    // Second dialog: chosen when the start time is not after the last sync but the
                    // end time is, e.g. startTime 300, endTime 600, last sync 400. It is cached in
                    // repository.storeDao in the same way.
                    if ((MaterialAlertDialogBuilder) repository.storeDao == null) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                        ContactDetails details = content.details;
                        MaterialAlertDialogBuilder params = builder;
                        // Follows the same trim-and-fallback rules as the first dialog, using the
                        // ContactDetails name, message, url and urlLabel and their own string
                        // resources.
                        if (details == null) {
                            params.setTitle(context.getString(2132017203));
                            params.setMessage(context.getString(2132017199));
                        } else {
                            String name = (String) details.name;
                            if (name == null) {
                                name = "";
                            } else {
                                name = name.trim();
                            }

                            String message = (String) details.message;
                            if (message == null) {
                                message = "";
                            } else {
                                message = message.trim();
                            }

                            String url = (String) details.url;
                            if (url == null) {
                                url = "";
                            } else {
                                url = url.trim();
                            }

                            if (name.isEmpty()) {
                                name = context.getString(2132017203);
                            }

                            params.setTitle(name);
                            if (message.isEmpty()) {
                                message = context.getString(2132017199);
                            }

                            params.setMessage(message);
                            if (!url.isEmpty()) {
                                String urlLabel = (String) details.urlLabel;
                                if (urlLabel != null) {
                                    buttonText = urlLabel.trim();
                                }

                                if (buttonText.isEmpty()) {
                                    buttonText = context.getString(2132017201);
                                }

                                // The neutral handler here gets the contact details and mode 4.
                                DialogClickHandler clickHandler = new DialogClickHandler(repository, details, 4);
                                params.setNeutralButton(buttonText, clickHandler);
                            }
                        }

                        params.setCancelable(false);
                        // Positive button goes to repository ClickListener action 6.
                        builder.setPositiveButton(2132017202, new ClickListener(repository, 6));
                        builder.setNegativeButton(2132017200, new DismissListener());
                        builder.setNegativeButton(context.getString(2132017200), new DialogClickHandler(repository, content, 1));
                        repository.storeDao = builder;
                    }

                    ((MaterialAlertDialogBuilder) repository.storeDao).show();
                } else if (!repository.showDialogIfNeeded(content)) {
                    ((SplashActivity) (ActivityRef) repository.tagIds).routeNext();
                }

                return;
            }
            case 6: {
                // The existing expiry check decides only whether the stored session is cleared;
                // home opens in both cases.
                SessionInfo sessionInfo = (SessionInfo) result;
                SplashScreen splashScreen = (SplashScreen) ((ScreenPresenter) this.target).view;
                if (splashScreen != null) {
                    SplashActivity activity = (SplashActivity) splashScreen;
                    Date now = new Date();
                    // TimeUnit.convert truncates toward zero. With 2 h 59 min left the result is 2
                    // and the session is cleared; with 3 h 1 min it is 3 and kept. An expiry
                    // already passed gives zero or less and also clears it.
                    Date expiresAt = sessionInfo.expiredOn;
                    // Drops the stored session when it expires within two hours.
                    if (TimeUnit.HOURS.convert(expiresAt.getTime() - now.getTime(), TimeUnit.MILLISECONDS) <= 2L) {
                        // saveSession(null) runs under the manager's monitor, the same lock
                        // onError case 6 takes before clearing.
                        SessionManager2 sessionManager = activity.sessionStore;
                        synchronized (sessionManager) {
                            sessionManager.saveSession(null);
                        }
                    }

                    activity.openHome();
                }

                return;
            }
            case 7: {
                // Resets the method screen: it hides the loading bar and alert, then hides all
                // five method buttons so that only the offered types are shown again.
                List loginTypes = (List) result;
                AuthScreen authScreen = (AuthScreen) ((ScreenPresenter) this.target).view;
                if (authScreen != null) {
                    AuthMethodSelectionFragment fragment = (AuthMethodSelectionFragment) authScreen;
                    View button = fragment.loadingBar;
                    if (button != null) {
                        button.setVisibility(8);
                    }

                    AlertView alertView = fragment.alertView;
                    if (alertView != null) {
                        alertView.hide();
                    }

                    button = fragment.firstMethodButton;
                    if (button != null) {
                        button.setVisibility(8);
                    }

                    button = fragment.secondMethodButton;
                    if (button != null) {
                        button.setVisibility(8);
                    }

                    button = fragment.thirdMethodButton;
                    if (button != null) {
                        button.setVisibility(8);
                    }

                    button = fragment.fourthMethodButton;
                    if (button != null) {
                        button.setVisibility(8);
                    }

                    button = fragment.fifthMethodButton;
                    if (button != null) {
                        button.setVisibility(8);
                    }

                    // Set once a button for one of the offered login types is shown.
                    int anyShown = 0;
                    Iterator iterator = loginTypes.iterator();

                    while (iterator.hasNext()) {
                        LoginType loginType = (LoginType) iterator.next();
                        // Inside this switch, break leaves only the switch and reaches the
                        // anyShown assignment, while continue goes to the next type. So anyShown
                        // is set only when a matching button exists and was made visible, and
                        // unknown types are skipped.
                        switch (loginType) {
                            case GUEST:
                                button = fragment.firstMethodButton;
                                if (button != null) {
                                    button.setVisibility(0);
                                    break;
                                }
                                continue;
                            case XILNEX_EMAIL:
                                button = fragment.secondMethodButton;
                                if (button != null) {
                                    button.setVisibility(0);
                                    break;
                                }
                                continue;
                            case XILNEX_OTP:
                                button = fragment.thirdMethodButton;
                                if (button != null) {
                                    button.setVisibility(0);
                                    break;
                                }
                                continue;
                            case XILNEX_PHONE:
                                button = fragment.fourthMethodButton;
                                if (button != null) {
                                    button.setVisibility(0);
                                    break;
                                }
                                continue;
                            case FACEBOOK:
                                button = fragment.fifthMethodButton;
                                if (button != null) {
                                    button.setVisibility(0);
                                    // The fifth button's type also sets up its callback on the
                                    // fragment when the button is shown.
                                    fragment.initFacebookCallback();
                                    break;
                                }
                                continue;
                            default:
                                continue;
                        }

                        anyShown = 1;
                    }

                    // The container is shown only if at least one button was made visible. An
                    // empty list, or one whose matching buttons are all null, leaves it hidden.
                    button = fragment.methodContainer;
                    if (button != null) {
                        int visibility;
                        if (anyShown != 0) {
                            visibility = 0;
                        } else {
                            visibility = 8;
                        }

                        button.setVisibility(visibility);
                        fragment.methodContainer.getVisibility();
                    }
                }

                return;
            }
            case 8: {
                // Cases 8 and 9 act alike: the linked account goes to the upstream ResultListener
                // of a ChallengePresenter target, if one is set.
                LinkedAccount account = (LinkedAccount) result;
                ResultListener listener = (ResultListener) ((ChallengePresenter) this.target).upstream;
                if (listener != null) {
                    listener.onResult(account);
                }

                return;
            }
            case 9: {
                // Same handling as case 8.
                LinkedAccount account = (LinkedAccount) result;
                ResultListener listener = (ResultListener) ((ChallengePresenter) this.target).upstream;
                if (listener != null) {
                    listener.onResult(account);
                }

                return;
            }
            case 10: {
                // Passes the loaded profile to the presenter's view as a StateListener item.
                Profile profile = (Profile) result;
                StateListener listener = (StateListener) ((ScreenPresenter) this.target).view;
                if (listener != null) {
                    listener.onItem(profile);
                }

                return;
            }
            case 11: {
                // An empty user id is reported through showOrderError with a string resource
                // message instead of opening the order page.
                UserId userId = (UserId) result;
                OrderFragment fragment = (OrderFragment) ((ScreenPresenter) this.target).view;
                if (fragment != null) {
                    if (userId.value.isEmpty()) {
                        fragment.showOrderError(new Throwable(fragment.getString(2132017846)));
                    } else {
                        // Otherwise the id becomes the skey query value between the fixed prefix
                        // and the redirect suffix, and the URL is opened through the navigator
                        // held by RemoteConfig.
                        String url = StringBuilderUtil.appendTwo(
                                new StringBuilder("https://order.xilnex.com/#/3978/?source=xilnexloyalty&skey="),
                                userId.value, "&redirectUrl=about:blank");
                        Navigator remoteConfig = RemoteConfig.navigator;
                        remoteConfig.openUrl(fragment, url);
                    }
                }

                return;
            }
            case 12: {
                // Passes the consent note and granted flag to the listener as two separate
                // arguments.
                ConsentRecord consentRecord = (ConsentRecord) result;
                StatusListener listener = (StatusListener) ((ScreenPresenter) this.target).view;
                if (listener != null) {
                    listener.onUpdate(consentRecord.note, consentRecord.granted);
                }

                return;
            }
            case 13: {
                // The target here is the app.auth ChallengePresenter, not the imported presenters
                // one, and only the account number is passed on.
                LinkedAccount account = (LinkedAccount) result;
                EventListener listener = ((app.auth.ChallengePresenter) this.target).view;
                if (listener != null) {
                    listener.onMessage(account.number);
                }

                return;
            }
            default: {
                // Handles every caseId outside 0 to 13. It hides the progress bar, then routes by
                // whether the looked-up identifier is already registered.
                AuthStatus status = (AuthStatus) result;
                XilnexLookupFragment2 fragment = (XilnexLookupFragment2) ((ScreenPresenter) this.target).view;
                if (fragment != null) {
                    View progressBar = fragment.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }

                    // For an unregistered identifier, the next step depends on the gateway
                    // activity's login type and profile binding type. The otp listener is cast to
                    // that activity.
                    if (!status.getRegistered()) {
                        AuthActivity otpListener = fragment.otpListener;
                        String identifier = fragment.identifier;
                        PritaVikAuthGatewayActivity activity = (PritaVikAuthGatewayActivity) otpListener;
                        LoginType authMode = activity.loginType;
                        // For the OTP and phone types, AUTOMATED binding clears the back stack and
                        // opens card enrollment, and MANUAL opens verification. Any other binding
                        // falls through to the email check below, which then throws.
                        if (authMode == LoginType.XILNEX_OTP || authMode == LoginType.XILNEX_PHONE) {
                            SyncMode bindingType = activity.profileBindingType;
                            if (bindingType.equals(SyncMode.AUTOMATED)) {
                                // popBackStack with a null name and the inclusive flag pops every
                                // entry, so enrollment starts on an empty back stack. The count
                                // check skips the call when nothing is stacked.
                                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                    activity.getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }

                                activity.showCardEnrollment(identifier);
                                return;
                            }

                            if (bindingType.equals(SyncMode.MANUAL)) {
                                activity.showVerificationStep(identifier, null);
                                return;
                            }
                        }

                        // Only the email type reaches verification here. Any other type, including
                        // OTP or phone with an unmatched binding, raises IllegalArgumentException
                        // out of onSuccess.
                        if (activity.loginType != LoginType.XILNEX_EMAIL) {
                            throw new IllegalArgumentException("Not supported auth method");
                        }

                        activity.showVerificationStep(identifier, null);
                    } else {
                        // A registered identifier goes straight to a challenge request with the
                        // fragment's stored identifier and lookup request.
                        fragment.lookupStateHolder.requestChallenge(fragment.identifier, fragment.lookupRequest);
                    }
                }

                return;
            }
        }
    }

    // Follows onSuccess case by case with the same casts on target, showing or forwarding the
    // error. error.getMessage() may be null and is then passed on as is.
    @Override
    public final void onError(Throwable error) {
        switch (caseId) {
            case 0: {
                // Reports the error on the list screen's action buttons if the view is set.
                ListScreen listScreen = (ListScreen) ((ScreenPresenter) this.target).view;
                if (listScreen != null) {
                    listScreen.showActionButtonsError(error);
                }

                return;
            }
            case 1: {
                // Replaces the progress dialog with a cancelable error dialog. Its positive button
                // goes to ButtonClickHandler action 3, and its negative button has no listener, so
                // it only closes the dialog.
                DialogScreen dialogScreen = (DialogScreen) ((ScreenPresenter) this.target).view;
                if (dialogScreen != null) {
                    CreditTopUpFragment fragment = (CreditTopUpFragment) dialogScreen;
                    fragment.progressDialog.dismiss();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                    String message = error.getMessage();
                    MaterialAlertDialogBuilder params = builder;
                    params.setMessage(message);
                    String positiveText = fragment.getString(2132017315);
                    ButtonClickHandler clickHandler = new ButtonClickHandler(3, fragment);
                    builder.setPositiveButton(positiveText, clickHandler);
                    builder.setNegativeButton(fragment.getString(2132017292), null);
                    params.setCancelable(true);
                    builder.show();
                }

                return;
            }
            case 2: {
                // Reverses the success layout: the input is hidden and the status text becomes the
                // retry prompt. A null message reads "null. Please retry." because of string
                // concatenation.
                AutoCompleteFormFragment fragment = (AutoCompleteFormFragment) this.target;
                if (fragment.progressBar != null) {
                    fragment.progressBar.setVisibility(8);
                }

                if (fragment.inputLayout != null) {
                    fragment.inputLayout.setVisibility(8);
                }

                if (fragment.statusText != null) {
                    fragment.statusText.setVisibility(0);
                    String message = error.getMessage();
                    fragment.statusText.setText(message + ". Please retry.");
                    // A tap on the status text goes to a ClickDispatcher built with action 9 and
                    // this dispatcher.
                    fragment.statusText.setOnClickListener(new ClickDispatcher(9, this));
                }

                return;
            }
            case 3: {
                // Hides the progress bar and content and shows the message in the alert view, with
                // a positive button bound to ActionClickListener action 1.
                NewsContentFragment fragment = (NewsContentFragment) ((ScreenPresenter) this.target).view;
                if (fragment != null) {
                    fragment.progressBar.hide();
                    fragment.scrollView.setVisibility(8);
                    fragment.alertView.showWithPositive(error.getMessage(), fragment.getString(2132017315),
                            new ActionClickListener(fragment, 1));
                }

                return;
            }
            case 4: {
                // Forwards the error to the menu screen if the view is set.
                MenuScreen menuScreen = (MenuScreen) ((ScreenPresenter) this.target).view;
                if (menuScreen != null) {
                    menuScreen.showError(error);
                }

                return;
            }
            case 5: {
                // Does nothing when the repository context is an Activity that is finishing; a
                // non-Activity context always passes this check.
                StoreRepository repository = (StoreRepository) this.target;
                Context context = (Context) repository.context;
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    MaterialAlertDialogBuilder builder;
                    // An UnknownHostException cause gets a non-cancelable dialog with repository
                    // ClickListener actions 0 and 2.
                    if (error.getCause() instanceof UnknownHostException) {
                        builder = new MaterialAlertDialogBuilder(context);
                        String message = error.getMessage();
                        MaterialAlertDialogBuilder params = builder;
                        params.setMessage(message);
                        params.setCancelable(false);
                        builder.setPositiveButton(context.getString(2132017193), new ClickListener(repository, 0));
                        builder.setNegativeButton(context.getString(2132017192), new ClickListener(repository, 2));
                        builder.show();
                    } else {
                        // Other errors go to the splash activity held in repository.tagIds, and
                        // again only while it is not finishing.
                        final SplashActivity activity = (SplashActivity) (ActivityRef) repository.tagIds;
                        if (!activity.isFinishing()) {
                            Throwable cause = error.getCause();
                            // Only a SocketTimeoutException cause can match here, because
                            // UnknownHostException was handled above. It gets a reconnect dialog
                            // with listener actions 3 and 2; any other error moves on to the next
                            // route.
                            if (cause instanceof UnknownHostException || cause instanceof SocketTimeoutException) {
                                builder = new MaterialAlertDialogBuilder(activity);
                                String message = error.getMessage();
                                MaterialAlertDialogBuilder params = builder;
                                params.setMessage(message);
                                params.setCancelable(false);
                                builder.setPositiveButton(2132017315, new ReconnectListener(activity, 3));
                                builder.setNegativeButton(2132017284, new ReconnectListener(activity, 2));
                                builder.show();
                            } else {
                                activity.routeNext();
                            }
                        }
                    }
                }

                return;
            }
            case 6: {
                // A network-caused AuthException shows the activity's prepared dialog builder with
                // the message and returns, so home is not opened in that case.
                SplashScreen splashScreen = (SplashScreen) ((ScreenPresenter) this.target).view;
                if (splashScreen != null) {
                    SplashActivity activity = (SplashActivity) splashScreen;
                    if (error instanceof AuthException) {
                        Throwable cause = error.getCause();
                        if (cause instanceof UnknownHostException || cause instanceof SocketTimeoutException) {
                            MaterialAlertDialogBuilder dialogBuilder = activity.dialogBuilder;
                            String message = error.getMessage();
                            dialogBuilder.setMessage(message);
                            dialogBuilder.show();
                            return;
                        }
                    }

                    // An expired session is cleared under the manager's lock before home opens.
                    // Every other error, including an AuthException with a non-network cause, is
                    // recorded by the crash reporter, and home opens with the session kept.
                    if (error instanceof SessionExpiredException) {
                        SessionManager2 sessionManager = activity.sessionStore;
                        synchronized (sessionManager) {
                            sessionManager.saveSession(null);
                        }

                        activity.openHome();
                    } else {
                        app.crashreporting.CrashReporter.getInstance().recordException(error);
                        activity.openHome();
                    }
                }

                return;
            }
            case 7: {
                // Shows the message on the alert view with a positive button bound to
                // AuthMethodClickListener action 5. The loading bar and method buttons keep their
                // current visibility.
                AuthScreen authScreen = (AuthScreen) ((ScreenPresenter) this.target).view;
                if (authScreen != null) {
                    AuthMethodSelectionFragment fragment = (AuthMethodSelectionFragment) authScreen;
                    AlertView alertView = fragment.alertView;
                    if (alertView != null) {
                        alertView.showWithPositive(error.getMessage(), fragment.getString(2132017315),
                                new AuthMethodClickListener(fragment, 5));
                    }
                }

                return;
            }
            case 8: {
                // Cases 8 and 9 forward the error to the upstream ResultListener if one is set.
                ResultListener listener = (ResultListener) ((ChallengePresenter) this.target).upstream;
                if (listener != null) {
                    listener.onError(error);
                }

                return;
            }
            case 9: {
                ResultListener listener = (ResultListener) ((ChallengePresenter) this.target).upstream;
                if (listener != null) {
                    listener.onError(error);
                }

                return;
            }
            case 10: {
                // Forwards the failure to the presenter's StateListener view.
                StateListener listener = (StateListener) ((ScreenPresenter) this.target).view;
                if (listener != null) {
                    listener.onFailure(error);
                }

                return;
            }
            case 11: {
                // Uses the same showOrderError that the empty-id success path uses.
                OrderFragment fragment = (OrderFragment) ((ScreenPresenter) this.target).view;
                if (fragment != null) {
                    fragment.showOrderError(error);
                }

                return;
            }
            case 12: {
                // Forwards the error to the presenter's StatusListener view.
                StatusListener listener = (StatusListener) ((ScreenPresenter) this.target).view;
                if (listener != null) {
                    listener.onError(error);
                }

                return;
            }
            case 13: {
                // Forwards the failure to the app.auth presenter's EventListener view.
                EventListener listener = ((app.auth.ChallengePresenter) this.target).view;
                if (listener != null) {
                    listener.onFailure(error);
                }

                return;
            }
            default: {
                // Hides the progress bar and shows a non-cancelable error dialog whose positive
                // and negative buttons go to DialogClickListener actions 1 and 0.
                XilnexLookupFragment2 fragment = (XilnexLookupFragment2) ((ScreenPresenter) this.target).view;
                if (fragment != null) {
                    View progressBar = fragment.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                    String message = error.getMessage();
                    MaterialAlertDialogBuilder params = builder;
                    params.setMessage(message);
                    params.setCancelable(false);
                    DialogClickListener dialogClickHandler = new DialogClickListener(fragment, 1);
                    builder.setPositiveButton(2132017315, dialogClickHandler);
                    dialogClickHandler = new DialogClickListener(fragment, 0);
                    builder.setNegativeButton(2132017277, dialogClickHandler);
                    builder.show();
                }

                return;
            }
        }
    }
}
