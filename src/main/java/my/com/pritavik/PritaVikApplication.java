/*
 * Wires up process-wide services when the application starts. onCreate registers activity
 * lifecycle callbacks, binds RemoteConfig to the application context and a task dispatcher, and
 * makes sure a single SessionManager2 exists. It then publishes an unmodifiable map of feature
 * defaults, builds an HTTP client and a Retrofit GatewayApi whose repository backs the static
 * UpdateManager instance, and finally appends analytics and crash listeners to RemoteConfig. All
 * results are stored in static fields of those classes rather than in this object.
 */
package my.com.pritavik;

import tracking.ActivityCallbacks;
import tracking.AnalyticsListener;
import tracking.CrashListener;

import retrofit2.Retrofit;

import factories.ValueFactory;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.crashreporting.CrashReporter;
import app.loyalty.auth.Gender;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.SyncMode;
import app.loyalty.config.TaskDispatcher;
import app.http.log.LogLevel;
import app.http.log.LoggingInterceptor;

import api.GatewayApi;

import services.ServiceFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.obtevia.loyalty2.common.session.SessionManager2;

import retrofit2.converter.gson.GsonConverterFactory;

import interceptors.ContextInterceptor;

import logging.LoggingConfig;

import updater.UpdateManager;

import versioning.VersionRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

import okhttp3.OkHttpClient;

import sync.ConfigUpdater;


import config.RemoteConfig;

public class PritaVikApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Registered before anything else so the callbacks are active before the first activity is
        // created.
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
        final TaskDispatcher taskDispatcher = new TaskDispatcher(28);
        // A second setup throws once a context is stored, unless reinitAllowed is true. That flag
        // is cleared after the session manager exists, so later attempts in this process fail.
        if (RemoteConfig.context != null && !RemoteConfig.reinitAllowed) {
            throw new IllegalStateException("Component already initialized");
        }
        // The application context lives as long as the process, so keeping it in a static field
        // does not retain an activity.
        RemoteConfig.context = getApplicationContext();
        RemoteConfig.dispatcher = taskDispatcher;
        getSharedPreferences("com.obtevia.loyalty.common.cfg", 0);
        // A class-level lock stops two threads from both seeing null and building separate
        // managers; a manager created earlier is left in place.
        synchronized (SessionManager2.class) {
            if (SessionManager2.instance == null) {
                Context applicationContext = getApplicationContext();
                SessionManager2.instance = new SessionManager2(applicationContext);
            }
        }
        RemoteConfig.reinitAllowed = false;
        final Context ctx = getApplicationContext();

        // Keys follow ":loyalty:<module>:<setting>" and values are of mixed types (Boolean,
        // Integer, String, enum arrays, Drawable), so whoever reads a key must know its type.
        final HashMap cfg = new HashMap<>();
        cfg.put(":loyalty:auth:authMethods", new LoginType[]{LoginType.XILNEX_PHONE});
        cfg.put(":loyalty:auth:logo-resource", 2131230923);
        cfg.put(":loyalty:auth:user-gender-list", new Gender[]{Gender.MALE, Gender.FEMALE});
        // The value 120 is autoboxed to an Integer; the key's "-sec" suffix gives the unit as
        // seconds.
        cfg.put(":loyalty:auth:phone-challenge-otp-resend-verification-cooldown-sec", 120);
        // Boolean.TRUE and Boolean.FALSE are shared through on and off, so every flag entry refers
        // to one of these two objects.
        Boolean on = Boolean.TRUE;
        cfg.put(":loyalty:auth:phone-lookup-malaysia-code-auto-select", on);
        cfg.put(":loyalty:auth:phone-challenge-otp-auto-send", on);
        cfg.put(":loyalty:auth:reg-description-visible", on);
        cfg.put(":loyalty:auth:reg-firstName-compulsory", on);
        cfg.put(":loyalty:auth:reg-lastName-compulsory", on);
        cfg.put(":loyalty:auth:reg-email-compulsory", on);
        Boolean off = Boolean.FALSE;
        cfg.put(":loyalty:auth:reg-gender-compulsory", off);
        cfg.put(":loyalty:auth:reg-race-compulsory", off);
        cfg.put(":loyalty:auth:reg-dob-compulsory", off);
        cfg.put(":loyalty:auth:reg-ssn-compulsory", on);
        cfg.put(":loyalty:auth:reg-contact-compulsory", off);
        cfg.put(":loyalty:auth:reg-address-compulsory", off);
        cfg.put(":loyalty:auth:reg-tnc-compulsory", on);
        cfg.put(":loyalty:auth:reg-firstName-visible", on);
        cfg.put(":loyalty:auth:reg-lastName-visible", on);
        cfg.put(":loyalty:auth:reg-email-visible", on);
        cfg.put(":loyalty:auth:reg-gender-visible", on);
        cfg.put(":loyalty:auth:reg-race-visible", off);
        cfg.put(":loyalty:auth:reg-dob-visible", on);
        cfg.put(":loyalty:auth:reg-ssn-visible", on);
        cfg.put(":loyalty:auth:reg-contact-visible", off);
        cfg.put(":loyalty:auth:reg-address-visible", off);
        cfg.put(":loyalty:auth:reg-tnc-visible", on);
        cfg.put(":loyalty:auth:reg-tnc-url", "https://sampleshop.example/terms-conditions/");
        cfg.put(":loyalty:auth:update-nric-visible", off);
        cfg.put(":loyalty:auth:update-firstName-editable", on);
        cfg.put(":loyalty:auth:update-lastName-editable", on);
        cfg.put(":loyalty:auth:update-gender-editable", on);
        cfg.put(":loyalty:auth:update-dob-display-format", "dd MMM yyyy");
        cfg.put(":loyalty:auth:reg-dob-date-format-pattern", "dd MMM yyyy");
        cfg.put(":loyalty:auth:reg-xilnexProfileBindingType", SyncMode.MANUAL);
        cfg.put(":loyalty:sales:salesHistoryListingItemZeroValue-show", on);
        cfg.put(":loyalty:sales:salesHistoryListingItemSalesStatus-show", on);
        cfg.put(":loyalty:sales:salesHistoryListingItemPointEarned-show", on);
        cfg.put(":loyalty:sales:salesHistoryDetail-topContainerVisibility", on);
        cfg.put(":loyalty:sales:salesHistoryDetail-topContainerOutletNameVisibility", on);
        cfg.put(":loyalty:sales:salesHistoryDetail-topContainerDateVisibility", on);
        cfg.put(":loyalty:sales:salesHistoryDetail-topContainerReceiptNumberVisibility", on);
        cfg.put(":loyalty:sales:salesHistoryDetail-topContainerPaymentStatusVisibility", on);
        // In this pattern "h:mm a" is a 12-hour time followed by an AM/PM marker, after a
        // dash-separated day-month-year date.
        cfg.put(":loyalty:sales:salesHistoryDetail-topContainerDateFormat-pattern", "dd-MM-yyyy | h:mm a");
        cfg.put(":loyalty:store:enableGpsCurrentLocationTracker", on);
        cfg.put(":loyalty:store:enableStoreTagFilter", on);
        cfg.put(":loyalty:store:enableSingleStoreStateChipsSelection", on);
        cfg.put(":loyalty:store:filterStoreByStateChips", on);
        cfg.put(":loyalty:store:storeQueryPrefix", "sampleshop @ ");
        cfg.put(":loyalty:inbox:listingItemDateFormat-pattern", "dd-MMM-yyyy");
        // Drawables are loaded now through ContextCompat with the application context, so the map
        // holds ready Drawable objects. All thumbnail kinds share one resource for both default
        // and placeholder.
        cfg.put(":loyalty:reward:catalogueThumbnailDefault-drawable", ContextCompat.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:catalogueThumbnailPlaceholder-drawable", ContextCompat.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:rewardThumbnailDefault-drawable", ContextCompat.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:rewardThumbnailPlaceholder-drawable", ContextCompat.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:campaignThumbnailDefault-drawable", ContextCompat.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:campaignThumbnailPlaceholder-drawable", ContextCompat.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:campaignFilledStamp-drawable", ContextCompat.getDrawable(ctx, 2131230965));
        cfg.put(":loyalty:reward:campaignUnfilledStamp-drawable", ContextCompat.getDrawable(ctx, 2131230966));
        cfg.put(":loyalty:reward:campaignStampContainer-columnCount", 4);
        cfg.put(":loyalty:message:newsThumbnailDefault-drawable", ContextCompat.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:message:newsThumbnailPlaceholder-drawable", ContextCompat.getDrawable(ctx, 2131230970));
        // Wrapped read-only before publishing, so readers of RemoteConfig.defaults cannot add or
        // change entries; the underlying HashMap is referenced only here.
        RemoteConfig.defaults = Collections.unmodifiableMap(cfg);
        RemoteConfig.configUpdater = new ConfigUpdater(8);

        ValueFactory valueFactory = new ValueFactory(21);
        long defaultTimeout = VersionRepository.defaultTimeout;
        // Timeouts are given in milliseconds: 5000 is 5 s to connect, and 10000 is 10 s each for
        // writing and reading.
        OkHttpClient baseClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
        final TimeUnit timeoutTU = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(5000L, timeoutTU);
        clientBuilder.writeTimeout(10000L, timeoutTU);
        clientBuilder.readTimeout(10000L, timeoutTU);
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees each request after ContextInterceptor has handled it.
        clientBuilder.addInterceptor(new ContextInterceptor(2, this));
        // Logging is configured at BASIC level with separate request and response tags, but with
        // enabled set to false.
        LoggingConfig loggingConfig = new LoggingConfig();
        loggingConfig.level = LogLevel.BASIC;
        loggingConfig.logType = 4;
        loggingConfig.enabled = false;
        loggingConfig.requestTag = "wb_req";
        loggingConfig.responseTag = "wb_res";
        clientBuilder.addInterceptor(new LoggingInterceptor(loggingConfig));
        OkHttpClient client = clientBuilder.build();

        // Builds an https URL with only a host. A "/" is appended before passing it on because
        // Retrofit requires base URLs to end with a slash.
        Uri url = new Uri.Builder()
                .scheme("https")
                .authority("app-version.backend.example")
                .build();
        // Gson converts bodies, and the RxJava2 adapter lets GatewayApi methods return Rx types;
        // both factories must be added before build() is called.
        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(app.config.BackendConfig.baseUrl(url + "/"));
        retrofit.client(client);
        Gson gson = new Gson();
        GsonConverterFactory converter = GsonConverterFactory.create(gson);
        retrofit.addConverterFactory(converter);
        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
        retrofit.addCallAdapterFactory(adapterFactory);
        // Retrofit generates the GatewayApi implementation. It is wrapped with the value factory
        // in a VersionRepository, then in a ServiceFactory, which the new UpdateManager receives.
        GatewayApi endpointService = (GatewayApi) retrofit.build().create(GatewayApi.class);
        VersionRepository contents = new VersionRepository(endpointService, valueFactory);
        ServiceFactory dataSource = new ServiceFactory(28, contents);
        Context context = getApplicationContext();
        UpdateManager.instance = new UpdateManager(context, dataSource);

        // Listeners are appended to RemoteConfig's lists, one wrapping the FirebaseAnalytics
        // instance and one wrapping the CrashReporter singleton.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(getApplicationContext());
        AnalyticsListener analyticsListener = new AnalyticsListener(instance);
        RemoteConfig.analyticsListeners.add(analyticsListener);
        CrashReporter reporter = CrashReporter.getInstance();
        CrashListener crashListener = new CrashListener(reporter);
        RemoteConfig.crashListeners.add(crashListener);
    }
}
