package app.perf;

import android.util.Log;

import java.util.Locale;

/**
 * Simple logger for Firebase Performance.
 *
 */
public final class PerfLogger {

    /**
     * volatile lets the unlocked check in getInstance see only a fully constructed instance.
     */
    public static volatile PerfLogger instance = null;
    public final LogWrapper logger;
    /**
     * Defaults to false, so every logging method below does nothing until this is set.
     */
    public boolean enabled = false;

    /**
     * Get the shared instance, creating it on first use.
     */
    public static PerfLogger getInstance() {
        // The fast path skips the lock once the instance exists. The second check under the lock
        // stops two racing threads from creating two instances.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public PerfLogger() {
        LogWrapper wrapper;
        // One LogWrapper is created under its class lock and shared by every PerfLogger.
        synchronized (LogWrapper.class) {
            if (LogWrapper.instance == null) {
                LogWrapper.instance = new LogWrapper(0);
            }
            wrapper = LogWrapper.instance;
        }
        logger = wrapper;
    }

    //Debug logs are written only if this instance is enabled.
    public void debug(String message) {
        if (enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * The format string is not evaluated at all when disabled.
     */
    public void debugFormat(String format, Object... args) {
        if (enabled) {
            // Locale.ENGLISH keeps digits and separators the same whatever the device locale.
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    //Log a message formatted as [String.format] with error level.
    public void error(String format, Object... args) {
        if (enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    //Log a message formatted as [String.format] with info level.
    public void info(String format, Object... args) {
        if (enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    //Log a warning formatted as [String.format].
    public void warnFormat(String format, Object... args) {
        if (enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    //Log a warning.
    public void warn(String message) {
        if (enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

}
