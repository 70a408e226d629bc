package my.com.pritavik;

import tracking.ActivityCallbacks;
import tracking.AnalyticsListener;
import tracking.CrashListener;

import component.AppComponent;

import factories.ValueFactory;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import adapters.AdapterFactory;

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

import converters.JsonConverterFactory;

import interceptors.ContextInterceptor;

import logging.LoggingConfig;

import updater.UpdateManager;

import versioning.VersionRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import compat.Preconditions;

import okhttp3.OkHttpClient;

import sync.ConfigUpdater;

import timing.Durations;

import core.RemoteConfig;

public class PritaVikApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
        final TaskDispatcher taskDispatcher = new TaskDispatcher(28);
        // A second run throws unless reinitAllowed is set; it is cleared below, so only this pass
        // may set context.
        if (RemoteConfig.context != null && !RemoteConfig.reinitAllowed) {
            throw new IllegalStateException("Component already initialized");
        }
        RemoteConfig.context = getApplicationContext();
        RemoteConfig.dispatcher = taskDispatcher;
        getSharedPreferences("com.obtevia.loyalty.common.cfg", 0);
        // The class lock keeps SessionManager2 a single instance when several threads reach this
        // check.
        synchronized (SessionManager2.class) {
            if (SessionManager2.instance == null) {
                Context applicationContext = getApplicationContext();
                SessionManager2.instance = new SessionManager2(applicationContext);
            }
        }
        RemoteConfig.reinitAllowed = false;
        final Context ctx = getApplicationContext();

        // Module defaults keyed ":loyalty:<module>:<name>"; each registration field gets its own
        // visible and compulsory flag.
        final HashMap cfg = new HashMap<>();
        cfg.put(":loyalty:auth:authMethods", new LoginType[]{LoginType.XILNEX_PHONE});
        cfg.put(":loyalty:auth:logo-resource", 2131230923);
        cfg.put(":loyalty:auth:user-gender-list", new Gender[]{Gender.MALE, Gender.FEMALE});
        // Seconds before another OTP may be requested: 120 s is 2 minutes.
        cfg.put(":loyalty:auth:phone-challenge-otp-resend-verification-cooldown-sec", 120);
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
        cfg.put(":loyalty:sales:salesHistoryDetail-topContainerDateFormat-pattern", "dd-MM-yyyy | h:mm a");
        cfg.put(":loyalty:store:enableGpsCurrentLocationTracker", on);
        cfg.put(":loyalty:store:enableStoreTagFilter", on);
        cfg.put(":loyalty:store:enableSingleStoreStateChipsSelection", on);
        cfg.put(":loyalty:store:filterStoreByStateChips", on);
        cfg.put(":loyalty:store:storeQueryPrefix", "sampleshop @ ");
        cfg.put(":loyalty:inbox:listingItemDateFormat-pattern", "dd-MMM-yyyy");
        // Drawables are loaded now through the application context; several keys share the same
        // resource.
        cfg.put(":loyalty:reward:catalogueThumbnailDefault-drawable", Preconditions.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:catalogueThumbnailPlaceholder-drawable", Preconditions.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:rewardThumbnailDefault-drawable", Preconditions.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:rewardThumbnailPlaceholder-drawable", Preconditions.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:campaignThumbnailDefault-drawable", Preconditions.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:campaignThumbnailPlaceholder-drawable", Preconditions.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:reward:campaignFilledStamp-drawable", Preconditions.getDrawable(ctx, 2131230965));
        cfg.put(":loyalty:reward:campaignUnfilledStamp-drawable", Preconditions.getDrawable(ctx, 2131230966));
        cfg.put(":loyalty:reward:campaignStampContainer-columnCount", 4);
        cfg.put(":loyalty:message:newsThumbnailDefault-drawable", Preconditions.getDrawable(ctx, 2131230970));
        cfg.put(":loyalty:message:newsThumbnailPlaceholder-drawable", Preconditions.getDrawable(ctx, 2131230970));
        // Wrapped read-only, and cfg is not touched afterwards, so the defaults stay fixed.
        RemoteConfig.defaults = Collections.unmodifiableMap(cfg);
        RemoteConfig.configUpdater = new ConfigUpdater(8);

        ValueFactory valueFactory = new ValueFactory(21);
        long defaultTimeout = VersionRepository.defaultTimeout;
        OkHttpClient baseClient = new OkHttpClient();
        // The builder starts from a plain OkHttpClient's settings; the timeouts below are 5000 ms
        // and 10000 ms.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(baseClient);
        final TimeUnit timeoutTU = TimeUnit.MILLISECONDS;
        clientBuilder.w = Durations.toMillis(5000L, timeoutTU);
        clientBuilder.y = Durations.toMillis(10000L, timeoutTU);
        clientBuilder.x = Durations.toMillis(10000L, timeoutTU);
        clientBuilder.a(new ContextInterceptor(2, this));
        LoggingConfig loggingConfig = new LoggingConfig();
        loggingConfig.level = LogLevel.BASIC;
        loggingConfig.logType = 4;
        loggingConfig.debug = false;
        // Logging at BASIC with debug off; requests and responses are tagged "wb_req" and
        // "wb_res".
        loggingConfig.requestTag = "wb_req";
        loggingConfig.responseTag = "wb_res";
        clientBuilder.a(new LoggingInterceptor(loggingConfig));
        OkHttpClient client = new OkHttpClient(clientBuilder);

        Uri url = new Uri.Builder()
                .scheme("https")
                .authority("app-version.backend.example")
                .build();
        AppComponent retrofit = new AppComponent(12);
        retrofit.baseUrl(url + "/");
        retrofit.callFactory = client;
        Gson gson = new Gson();
        JsonConverterFactory converter = new JsonConverterFactory(gson);
        ((ArrayList) retrofit.converterFactories).add(converter);
        AdapterFactory adapterFactory = new AdapterFactory(1);
        ((ArrayList) retrofit.callAdapterFactories).add(adapterFactory);
        // The service uses the client above, Gson for conversion and the added adapter factory.
        GatewayApi endpointService = (GatewayApi) retrofit.build().create(GatewayApi.class);
        VersionRepository contents = new VersionRepository(endpointService, valueFactory);
        ServiceFactory dataSource = new ServiceFactory(28, contents);
        Context context = getApplicationContext();
        // Global update manager; it reaches versions through dataSource, which holds the
        // repository built on the endpoint.
        UpdateManager.instance = new UpdateManager(context, dataSource);

        // Listeners come last, after config and networking are set up; the analytics and crash
        // lists each get one entry here.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(getApplicationContext());
        AnalyticsListener analyticsListener = new AnalyticsListener(instance);
        RemoteConfig.analyticsListeners.add(analyticsListener);
        CrashReporter reporter = CrashReporter.getInstance();
        CrashListener crashListener = new CrashListener(reporter);
        RemoteConfig.crashListeners.add(crashListener);
    }
}
