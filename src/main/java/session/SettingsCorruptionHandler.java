/*
 * Handles a CorruptionException from the settings DataStore by logging a warning that names the
 * current process, then returns empty preferences. INSTANCE is one shared instance with arity 1.
 */
package session;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import y7.g_2;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.PreferencesFactory;

import kotlin.jvm.internal.Lambda;

public final class SettingsCorruptionHandler extends Lambda implements x7.l_2 {
    public static final SettingsCorruptionHandler INSTANCE = new SettingsCorruptionHandler(1);

    public SettingsCorruptionHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object j(Object p1) {
        CorruptionException exception = (CorruptionException) p1;
        g_2.f("ex", exception);

        String process;
        StringBuilder message = new StringBuilder("CorruptionException in settings DataStore in ");

        // The process name source depends on API level. Level 33 and up asks
        // Process.myProcessName, 28 to 32 asks Application.getProcessName and falls back to
        // d2.b_2.b(), and older releases use d2.b_2.b() alone. Any remaining null becomes an empty
        // string, so the message then ends with just "in .".
        if (Build.VERSION.SDK_INT >= 33) {
            process = android.os.Process.myProcessName();
            g_2.e("myProcessName()", process);
        } else if (Build.VERSION.SDK_INT >= 28) {
            process = Application.getProcessName();
            if (process == null) {
                process = d2.b_2.b();
                if (process == null) process = "";
            }
        } else {
            process = d2.b_2.b();
            if (process == null) process = "";
        }

        Log.w("SessionsSettings", message.append(process).append('.').toString(), exception);
        // After logging, returns empty preferences instead of rethrowing.
        return PreferencesFactory.createEmpty();
    }
}
