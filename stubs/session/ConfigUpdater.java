// Stands in for Firebase Sessions' SettingsCache: keeps the session settings in a preferences
// DataStore. update(...) is its suspending updateConfigValue: it edits the store with the code's
// CacheUpdater (which sets or removes the key and then calls applyPreferences); a store failure is
// logged, as in the SDK. applyPreferences is its updateSessionConfigs: the settings read back from
// the preferences into sessionConfigs.
package session;

import android.util.Log;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ConfigUpdater {
    public static final Preferences.Key SESSIONS_ENABLED = PreferencesKeys.booleanKey("firebase_sessions_enabled");
    public static final Preferences.Key SAMPLING_RATE = PreferencesKeys.doubleKey("firebase_sessions_sampling_rate");
    public static final Preferences.Key RESTART_TIMEOUT = PreferencesKeys.intKey("firebase_sessions_restart_timeout");
    public static final Preferences.Key CACHE_DURATION = PreferencesKeys.intKey("firebase_sessions_cache_duration");
    public static final Preferences.Key CACHE_UPDATED_TIME = PreferencesKeys.longKey("firebase_sessions_cache_updated_time");

    public final DataStore<Preferences> dataStore;
    /** The settings as last read from the store; all null until the first update. */
    public volatile SessionConfigs sessionConfigs = new SessionConfigs(null, null, null, null, null);

    public ConfigUpdater(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }

    /** Sets key to value in the store, or removes it when value is null. */
    public Object update(Preferences.Key key, Object value, Continuation continuation) {
        if (continuation instanceof UpdateContinuation) {
            UpdateContinuation frame = (UpdateContinuation) continuation;
            if ((frame.stateFlags & Integer.MIN_VALUE) != 0) {
                // Resumed after the store finished the edit.
                frame.stateFlags &= Integer.MAX_VALUE;
                try {
                    ResultKt.throwOnFailure(frame.resumeValue);
                } catch (Exception e) {
                    logFailure(e);
                }
                return Unit.INSTANCE;
            }
        }
        UpdateContinuation frame = new UpdateContinuation(this, continuation);
        try {
            Object result = PreferencesKt.edit(dataStore, new CacheUpdater(value, key, this, null), frame);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } catch (Exception e) {
            logFailure(e);
        }
        return Unit.INSTANCE;
    }

    private static void logFailure(Exception e) throws RuntimeException {
        if (!(e instanceof IOException)) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        Log.w("SettingsCache", "Failed to update cache config value: " + e);
    }

    public static void applyPreferences(ConfigUpdater updater, MutablePreferences prefs) {
        updater.sessionConfigs = new SessionConfigs(
                (Boolean) prefs.get(SESSIONS_ENABLED),
                (Double) prefs.get(SAMPLING_RATE),
                (Integer) prefs.get(RESTART_TIMEOUT),
                (Integer) prefs.get(CACHE_DURATION),
                (Long) prefs.get(CACHE_UPDATED_TIME));
    }
}
