/*
 * Bundles many unrelated callbacks into one class: each instance carries a kind number and a data
 * object, and every interface method casts data to the type that method needs. It serves the
 * rewards screens (progress dialog, pull-to-refresh, tab titles, opening catalogue content), maps
 * login and registration responses, forwards analytics events into crash breadcrumbs, and drives
 * measurement sessions and consent state. Callers must build an instance whose data matches the
 * method they will invoke; a mismatch fails with ClassCastException at the first cast. Consent
 * state lives in an EnumMap that toString and parseConsent turn to and from a string.
 */
package app.rewards2;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import analyticsbridge.AnalyticsConnection;
import analyticsbridge.AnalyticsConnectionImpl;

import app.authrepo.LoginTypeMapping;
import app.callback.ResultListener;
import app.dispatch.ScreenPresenter;
import app.loyalty.auth.RegistrationResult;
import app.loyalty.auth.ConsentRecord;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.ProfileSubmission;
import app.loyalty.auth.SessionInfo;
import app.vouchers.Promotion;

import callback.CompletionCallback;

import checks.Guards;

import com.google.android.gms.internal.measurement.G4_2;
import com.obtevia.loyalty2.auth.repository.service.dto.LoginResponse;
import com.obtevia.loyalty2.auth.repository.service.dto.RegistrationInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardCatalogueContentActivity;

import crashbreadcrumbs.BreadcrumbSourceHook;
import crashbreadcrumbs.EventLoggerHook;
import crashcore.BreadcrumbReceiver;
import crashcore.CrashController;
import crashcore.CrashCore;
import crashcore.LogWriteTask;
import crashcore.TaskWaits;
import crashcore.UncaughtHandlingTask;
import crashevents.EventReceiverHook;
import crashsettings.SettingsSource;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import measure.ConsentSource;
import measure.ConsentType;
import measure.ConsoleReporter;
import measure.ErrorEventListener;
import measure.EventLogger;
import measure.EventParams;
import measure.LogHub;
import measure.MeasurementHost;
import measure.MeasurementPrefs;
import measure.SessionTracker;
import measure.StatusCodes;
import measure.StorageStatus;
import measurebase.ServiceBase;
import measurelog.LogLevelWriter;

import org.json.JSONException;
import org.json.JSONObject;

import pairs.ValuePair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.operators.SuccessResult;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import tasks.PendingTask;
import tasks.TaskContinuation;
import taskutil.TaskCombiner;

// Shared callback object; kind selects which behaviour a member has.
public final class MultiTaskHandler implements ResultListener, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, ErrorEventListener, Consumer, Function, BreadcrumbSourceHook, EventReceiverHook, EventLoggerHook, TaskContinuation {
    /**
     * Set by the creator; only the constructor, toString, accept and apply switch on it, while the
     * other methods rely on data alone.
     */
    public final int kind;
    /**
     * Its type depends on use: a consent EnumMap, a fragment, presenter, logger, tracker,
     * receiver, controller or a collection of tasks. attachReceiver overwrites it, so an instance
     * used for breadcrumbs holds nothing else afterwards.
     */
    public Object data;

    /**
     * Kind 14 leaves data null; every other kind starts with an empty EnumMap keyed by
     * ConsentType, ready for setConsentStatus and updateConsentFromCode.
     */
    public MultiTaskHandler(int i) {
        this.kind = i;
        switch (i) {
            case 14:
                return;
            default:
                this.data = new EnumMap(ConsentType.class);
                return;
        }
    }

    /**
     * Stores obj itself as data, so later changes to obj are seen through this instance.
     */
    public MultiTaskHandler(int i, Object obj) {
        this.kind = i;
        this.data = obj;
    }

    /**
     * Builds an object with keys name and parameters, where parameters has one entry per bundle
     * key holding the bundle's raw value; an empty bundle gives an empty parameters object.
     * Example: name "_e" with x=1 gives name "_e" and parameters containing x set to 1.
     */
    public static String buildEventJson(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Only a code of exactly one character is looked up; null, empty or longer codes yield
     * UNINITIALIZED. Either way the result is a kind-4 handler holding the status. Example: "ab"
     * has length 2, so it maps to UNINITIALIZED without reading any character.
     */
    public static MultiTaskHandler fromStatusCode(String code) {
        StorageStatus status;
        if (!TextUtils.isEmpty(code) && code.length() <= 1) {
            status = StatusCodes.fromChar(code.charAt(0));
        } else {
            status = StorageStatus.UNINITIALIZED;
        }
        return new MultiTaskHandler(4, status);
    }

    /**
     * Accepts a string that starts with '1' and is longer than the number of consent types;
     * character i+1 gives the source for the i-th type in declaration order, and characters past
     * that are ignored. Any other string, including an empty one, gives a kind-3 handler with no
     * entries, which toString writes as all UNSET. Example: with two types, "1ab" reads 'a' for
     * the first and 'b' for the second, while "1a" is too short and is rejected.
     */
    public static MultiTaskHandler parseConsent(String code) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (code.length() > ConsentType.values().length && code.charAt(0) == '1') {
            int i = 1;
            for (ConsentType type : ConsentType.values()) {
                enumMap.put(type, ConsentSource.fromCode(code.charAt(i)));
                i++;
            }
            return new MultiTaskHandler(enumMap);
        }
        return new MultiTaskHandler(3);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Kind 3 writes a leading '1' and then one code per ConsentType in declaration order,
        // using UNSET for types never set, which is the layout parseConsent reads back.
        switch (this.kind) {
            case 3:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ConsentSource source = ConsentSource.UNSET;
                    ConsentSource stored = (ConsentSource) ((EnumMap) this.data).get(type);
                    if (stored != null) {
                        source = stored;
                    }
                    sb.append(ConsentSource.toCode(source));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Only an empty or null origin is accepted; any other origin throws IllegalStateException
     * before anything is logged. Accepted errors become an "_err" event under origin "auto",
     * stamped with the current wall-clock time and both boolean flags passed as true.
     */
    @Override
    public final void onClientEvent(String origin, String eventName, Bundle bundle) {
        if (!TextUtils.isEmpty(origin)) {
            EventLogger logger = (EventLogger) this.data;
            ((MeasurementHost) logger.host).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventLogger logger2 = (EventLogger) this.data;
        ((MeasurementHost) logger2.host).clock.getClass();
        logger2.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Runs with a Disposable argument and acts on the presenter's view; when the view is null
     * nothing happens.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 11 only tells the view's CompletionCallback that it has finished.
            case 11:
                Disposable subscription = (Disposable) obj;
                CompletionCallback callback = (CompletionCallback) ((ScreenPresenter) this.data).view;
                if (callback != null) {
                    callback.onFinished();
                }
                break;
            // Other kinds show a progress dialog on the listing fragment.
            default:
                Disposable subscription2 = (Disposable) obj;
                RewardListingFragment rewardListingFragment = (RewardListingFragment) ((ScreenPresenter) this.data).view;
                if (rewardListingFragment != null) {
                    // The dialog is created once and kept on the fragment, so repeated calls reuse
                    // it; it is not cancelable, so it stays up until code dismisses it.
                    if (rewardListingFragment.progressDialog == null) {
                        rewardListingFragment.progressDialog = new ProgressDialog(rewardListingFragment.requireContext());
                        rewardListingFragment.progressDialog.setIndeterminate(false);
                        rewardListingFragment.progressDialog.setCancelable(false);
                        rewardListingFragment.progressDialog.setMessage(rewardListingFragment.getString(2132017657));
                    }
                    rewardListingFragment.progressDialog.show();
                }
                break;
        }
    }

    /**
     * Turns a response into the next reactive step; kind 9 handles a login response, every other
     * kind a registration response.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 9: {
                LoginResponse loginResponse = (LoginResponse) obj;
                Maybe result;
                // A response with token info becomes a SuccessResult holding a RegistrationResult;
                // a null response or missing token info completes empty instead of failing.
                if (loginResponse != null && loginResponse.getTokenInfo() != null) {
                    TokenInfo tokenInfo = loginResponse.getTokenInfo();
                    String tokenSource = tokenInfo.getTokenSource();
                    String uid = tokenInfo.getUid();
                    // The version comes from the profile submission held as data, not from the
                    // response.
                    String version = ((ProfileSubmission) this.data).primaryVersion.principal;
                    String token = tokenInfo.getToken();
                    boolean verified = tokenInfo.isVerified();
                    Date expiredOn = tokenInfo.getExpiredOnDate();
                    // A missing expiry date throws NullPointerException here, which fails the
                    // stream.
                    Objects.requireNonNull(expiredOn);
                    Date lastLogin = tokenInfo.getLastLoginDate();
                    SessionInfo sessionInfo = new SessionInfo(tokenSource, uid, version, token, verified, expiredOn, lastLogin);
                    RegistrationResult authSession = new RegistrationResult(sessionInfo);
                    result = new SuccessResult(1, authSession);
                } else {
                    result = Maybe.empty();
                }
                return result;
            }
            default: {
                RegistrationInfo registrationInfo = (RegistrationInfo) obj;
                int[] switchMap = LoginTypeMapping.$SwitchMap$app$loyalty$auth$LoginType;
                // Data is a pair of the LoginType and an inner pair whose second element is the
                // identifier to record.
                ValuePair request = (ValuePair) this.data;
                String identifier;
                // Login types mapped to cases 1 and 2 carry the identifier; types reaching the
                // default case record none.
                switch (switchMap[((LoginType) request.first).ordinal()]) {
                    case 1:
                    case 2:
                        identifier = (String) ((ValuePair) request.second).second;
                        break;
                    case 3:
                        throw null;
                    default:
                        identifier = null;
                        break;
                }
                boolean registered = registrationInfo.isRegistered();
                // The record's granted flag mirrors whether the account is already registered, and
                // is emitted as a Single.
                ConsentRecord record = new ConsentRecord();
                record.granted = registered;
                record.note = identifier;
                return Single.just(record);
            }
        }
    }

    /**
     * Replaces data with the receiver, so from here on the instance serves breadcrumb forwarding;
     * the debug line is written only when debug logging is enabled for the tag.
     */
    @Override
    public final void attachReceiver(BreadcrumbReceiver receiver) {
        this.data = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Pull-to-refresh handler for the listing fragment held as data.
     */
    @Override
    public final void onRefresh() {
        RewardListingFragment rewardListingFragment = (RewardListingFragment) this.data;
        // The spinner is stopped at once rather than when the reload finishes.
        rewardListingFragment.swipeRefresh.setRefreshing(false);
        rewardListingFragment.swipeRefresh.setColorSchemeColors(rewardListingFragment.requireContext().getColor(2131099768));
        // Without a presenter there is nothing to reload, so the gesture only resets the spinner.
        if (rewardListingFragment.rewardsPresenter == null) {
            return;
        }
        // Clearing the repository's vouchers first makes loadRewards start without the earlier
        // list.
        rewardListingFragment.rewardsPresenter.repository.vouchers = null;
        rewardListingFragment.loadRewards();
    }

    /**
     * Does nothing until attachReceiver has supplied a receiver, so events before that are
     * dropped.
     */
    @Override
    public final void onAnalyticsEvent(String name, Bundle bundle) {
        BreadcrumbReceiver receiver = (BreadcrumbReceiver) this.data;
        if (receiver != null) {
            try {
                // Analytics events are kept as breadcrumbs with a "$A$:" prefix
                String breadcrumb = "$A$:" + buildEventJson(name, bundle);
                CrashCore core = receiver.core;
                core.getClass();
                // Breadcrumb times are relative to the crash core's start time. Example: an event
                // at 10,500 ms with startTime 10,000 is stored at 500.
                long timestamp = System.currentTimeMillis() - core.startTime;
                CrashController controller = core.controller;
                controller.getClass();
                // The write runs on the controller's worker, so this call returns without waiting
                // for it.
                LogWriteTask task = new LogWriteTask(controller, timestamp, breadcrumb);
                controller.worker.submit(task);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Handles a crash on the calling thread: holding the controller's lock makes crashes from
     * several threads go one at a time, and the thread blocks until the handling task finishes or
     * TaskWaits.await gives up.
     */
    public final void handleUncaughtException(SettingsSource settingsSource, Thread thread, Throwable error) {
        CrashController controller = (CrashController) this.data;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            PendingTask task = controller.worker.submitTask(new UncaughtHandlingTask(controller, currentTimeMillis, error, thread, settingsSource));
            try {
                // Timeouts and other exceptions while waiting are logged rather than rethrown.
                TaskWaits.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Names each tab from the option at the same position in the fragment's contentOrder; the
     * switch map turns the option's ordinal into one of seven cases, each with its own string
     * resource.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        RewardTabsFragment paymentResult = (RewardTabsFragment) this.data;
        switch (RewardsFilter.$SwitchMap$app$rewards2$RewardFilterOption[paymentResult.contentOrder[position].ordinal()]) {
            case 1:
                tab.setText(paymentResult.getString(2132017668));
                break;
            case 2:
                tab.setText(paymentResult.getString(2132017669));
                break;
            case 3:
                tab.setText(paymentResult.getString(2132017666));
                break;
            case 4:
                tab.setText(paymentResult.getString(2132017671));
                break;
            case 5:
                tab.setText(paymentResult.getString(2132017665));
                break;
            case 6:
                tab.setText(paymentResult.getString(2132017670));
                break;
            case 7:
                tab.setText(paymentResult.getString(2132017672));
                break;
            // An option with no mapped case throws IllegalStateException, so every option placed
            // in contentOrder needs an entry.
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Routes a message to one writer of the reporter's log by the level's ordinal, then passes
     * along up to three arguments.
     */
    public final void logWithLevel(G4_2 level, String message, List list, boolean primaryFlag, boolean secondaryFlag) {
        ServiceBase service = (ConsoleReporter) this.data;
        LogLevelWriter writer;
        switch (level.ordinal()) {
            case 0:
                writer = service.getLog().debug;
                break;
            // For error and warning, primaryFlag wins when both flags are set and the plain writer
            // is used when neither is. Example: ordinal 1 with primaryFlag false and secondaryFlag
            // true picks errorForSecondary.
            case 1:
                if (!primaryFlag && !secondaryFlag) {
                    writer = service.getLog().error;
                } else if (primaryFlag) {
                    writer = service.getLog().errorForPrimary;
                } else {
                    writer = service.getLog().errorForSecondary;
                }
                break;
            // Ordinal 2 and any ordinal without its own case log as info.
            case 2:
            default:
                writer = service.getLog().info;
                break;
            case 3:
                writer = service.getLog().verbose;
                break;
            case 4:
                if (!primaryFlag && !secondaryFlag) {
                    writer = service.getLog().warning;
                } else if (primaryFlag) {
                    writer = service.getLog().warningForPrimary;
                } else {
                    writer = service.getLog().warningForSecondary;
                }
                break;
        }
        // Lists of size 1 to 3 use the matching overload; an empty list or one with more than
        // three entries logs the message alone, dropping the arguments.
        switch (list.size()) {
            case 1:
                writer.messageWith(message, list.get(0));
                return;
            case 2:
                // The two-argument writer takes the message last, unlike the other overloads.
                writer.messageWithPair(list.get(0), list.get(1), message);
                return;
            case 3:
                writer.messageWithThree(message, list.get(0), list.get(1), list.get(2));
                return;
            default:
                writer.message(message);
                return;
        }
    }

    /**
     * Opens the content screen for a promotion from the catalogue fragment held as data; the id
     * extra is explicitly null, so the screen receives the promotion itself.
     */
    @Override
    public final void onResult(Promotion promotion) {
        Context context = ((RewardCatalogueFragment) this.data).requireContext();
        Intent intent = new Intent(context, RewardCatalogueContentActivity.class);
        intent.putExtra("__ctg", promotion);
        intent.putExtra("__ctg_id", (String) null);
        context.startActivity(intent);
    }

    /**
     * Forwards a crash-side bundle as event "_ae" with origin "clx"; data must be the analytics
     * connection.
     */
    @Override
    public final void sendCrashEvent(Bundle bundle) {
        ((AnalyticsConnectionImpl) ((AnalyticsConnection) this.data)).sendEvent("clx", "_ae", bundle);
    }

    /**
     * Combines a snapshot of the task collection in data, so items added to that collection
     * afterwards are not part of the result.
     */
    @Override
    public final Object afterTask(PendingTask task) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((Collection) this.data);
        return TaskCombiner.allOf(arrayList);
    }

    /**
     * Runs on the tracker's worker. Only an expired session matters: it is marked for restart, and
     * if the process is in the foreground a new session starts now; otherwise the mark waits for
     * the next onSessionUpdated.
     */
    public final void checkForegroundSession() {
        SessionTracker tracker = (SessionTracker) this.data;
        tracker.checkOnWorker();
        MeasurementPrefs prefs = tracker.getPrefs();
        MeasurementHost host = (MeasurementHost) tracker.host;
        host.clock.getClass();
        if (!prefs.isSessionExpired(System.currentTimeMillis())) {
            return;
        }
        tracker.getPrefs().startSessionFlag.set(true);
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        // Importance 100 is the platform's foreground value; any other importance leaves the start
        // to later activity.
        if (runningAppProcessInfo.importance != 100) {
            return;
        }
        tracker.getLog().verbose.message("Detected application was in foreground");
        host.clock.getClass();
        startNewSession(System.currentTimeMillis());
    }

    /**
     * Records activity at timestamp; it must run on the worker thread after the tracker is
     * initialized.
     */
    public final void onSessionUpdated(boolean flag, long timestamp) {
        SessionTracker tracker = (SessionTracker) this.data;
        tracker.checkOnWorker();
        tracker.checkInitialized();
        // The expiry check runs before lastActivity is overwritten with timestamp.
        if (tracker.getPrefs().isSessionExpired(timestamp)) {
            tracker.getPrefs().startSessionFlag.set(true);
            ((MeasurementHost) tracker.host).getRecorder().onSessionExpired();
        }
        tracker.getPrefs().lastActivity.set(timestamp);
        // The flag may also remain from checkForegroundSession or from a start skipped while the
        // host was disabled, so a pending start happens here too.
        if (tracker.getPrefs().startSessionFlag.get()) {
            startNewSession(timestamp);
        }
    }

    /**
     * Requires data to be the consent EnumMap; a repeated type replaces its earlier source.
     */
    public final void setConsentStatus(ConsentType type, ConsentSource source) {
        ((EnumMap) this.data).put(type, source);
    }

    /**
     * Starts a session only when the host is enabled; otherwise it returns early with the start
     * flag unchanged, so a later update tries again.
     */
    public final void startNewSession(long now) {
        SessionTracker tracker = (SessionTracker) this.data;
        tracker.checkOnWorker();
        MeasurementHost host = (MeasurementHost) tracker.host;
        if (!host.isEnabled()) {
            return;
        }
        tracker.getPrefs().lastActivity.set(now);
        host.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LogHub log = tracker.getLog();
        Long elapsed = elapsedRealtime;
        log.verbose.messageWith("Session started, time", elapsed);
        // The session id is the start time in whole seconds, truncated. Example: now = 12,345 ms
        // gives id 12.
        long sessionId = now / 1000L;
        Long sessionIdValue = sessionId;
        // The id is saved as user property "_sid", in the prefs and on the "_s" start event, and
        // the flag is cleared so the next update does not start another session.
        tracker.getEvents().recordProperty(now, sessionIdValue, "auto", "_sid");
        tracker.getPrefs().sessionId.set(sessionId);
        tracker.getPrefs().startSessionFlag.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        tracker.getEvents().recordEvent(now, bundle, "auto", "_s");
        // An "_ssr" event carrying "_ffr" is logged only when a stored ffr value exists.
        String ffr = tracker.getPrefs().ffrValue.get();
        if (!TextUtils.isEmpty(ffr)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", ffr);
            tracker.getEvents().recordEvent(now, bundle2, "auto", "_ssr");
        }
    }

    /**
     * Maps a numeric code to a consent source and stores it for type: -30 is TCF, -20 and 0 are
     * API, -10 is MANIFEST, 30 is INITIALIZATION. Any other code stores UNSET, replacing the
     * earlier entry.
     */
    public final void updateConsentFromCode(ConsentType type, int code) {
        ConsentSource source = ConsentSource.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code != -10) {
                    if (code != 0) {
                        if (code == 30) {
                            source = ConsentSource.INITIALIZATION;
                        }
                    } else {
                        source = ConsentSource.API;
                    }
                } else {
                    source = ConsentSource.MANIFEST;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) this.data).put(type, source);
    }

    /**
     * Kind 5 handler over event parameters; Guards.notNull checks the argument before it is
     * stored.
     */
    public MultiTaskHandler(EventParams params) {
        this.kind = 5;
        Guards.notNull(params);
        this.data = params;
    }

    /**
     * Kind 3 handler holding its own new EnumMap filled from the argument, so later puts or
     * removals on the argument do not reach this instance.
     */
    public MultiTaskHandler(EnumMap enumMap) {
        this.kind = 3;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.data = copy;
        copy.putAll(enumMap);
    }
}
