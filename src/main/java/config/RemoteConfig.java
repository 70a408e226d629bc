package config;

import android.content.Context;
import android.util.Log;

import app.loyalty.config.TaskDispatcher;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import sync.ConfigUpdater;

import tracking.AnalyticsListener;
import tracking.CrashListener;

/**
 * The loyalty modules' shared store: the application context, the config values (updated values
 * first, then the defaults the application set, then the caller's default), the debug flag, the
 * analytics/crash facade and the host navigation delegate.
 */
public final class RemoteConfig {
    public static Context context;
    public static boolean reinitAllowed;
    public static TaskDispatcher dispatcher;
    public static Map<String, Object> defaults;
    public static ConfigUpdater configUpdater;
    public static boolean debugEnabled;
    public static final List<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<>();
    public static final List<CrashListener> crashListeners = new CopyOnWriteArrayList<>();
    public static Navigator navigator = new Navigator();

    private RemoteConfig() {
    }

    /** Throws until the application has set the context. */
    public static void ensureInitialized() {
        if (context == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    /**
     * The value stored under key: an updated value if the updater holds one, else the application's
     * default, else def.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        ConfigUpdater updater = configUpdater;
        if (updater != null && updater.contains(key)) {
            return (T) updater.getValue(key);
        }
        Map<String, Object> values = defaults;
        if (values != null && values.containsKey(key)) {
            return (T) values.get(key);
        }
        return def;
    }

    /** Hands an analytics event (payload: null, a String, a Map or any object) to each listener. */
    public static void logEvent(String event, Object payload) {
        if (debugEnabled) {
            Log.d("wb_evt", event + ": " + payload);
        }
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onEvent(event, payload);
        }
    }

    public static void log(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    /** Logs the error and hands it to each crash listener. */
    public static void logError(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            Log.e(tag, message, throwable);
        }
        for (CrashListener listener : crashListeners) {
            listener.onError(tag, message, throwable);
        }
    }
}
