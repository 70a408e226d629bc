/*
 * Handles a corrupted sessions DataStore by logging a warning that names the current process and
 * returning empty preferences, so the store carries on with blank data instead of failing.
 */
package sessions;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import kotlin.jvm.internal.Lambda;
import ktbase.NullChecks;
import ktfunctions.OneArgFunction;
import procinfo.ProcessNames;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.PreferencesFactory;

public final class CorruptionHandler extends Lambda implements OneArgFunction {
    /**
     * Shared instance with arity 1, matching its one-argument call.
     */
    public static final CorruptionHandler instance = new CorruptionHandler(1);

    @Override
    public final Object call(Object obj) {
        CorruptionException exception = (CorruptionException) obj;
        NullChecks.checkParameter("ex", exception);
        StringBuilder sb = new StringBuilder("CorruptionException in sessions DataStore in ");
        int sdk = Build.VERSION.SDK_INT;
        String processName;
        // API 33 and up ask the process directly; 28 to 32 use Application.getProcessName.
        if (sdk >= 33) {
            processName = android.os.Process.myProcessName();
            NullChecks.checkExpression("myProcessName()", processName);
        } else if (sdk < 28 || (processName = Application.getProcessName()) == null) {
            // Older platforms, or no name from Application: fall back to the helper
            processName = ProcessNames.currentName();
            if (processName == null) {
                processName = "";
            }
        }
        // With no name found the message ends in " in .".
        sb.append(processName);
        sb.append('.');
        Log.w("FirebaseSessionsRepo", sb.toString(), exception);
        // The empty preferences take the place of the corrupt contents.
        return PreferencesFactory.createEmpty();
    }

    public CorruptionHandler(int arity) {
        super(arity);
    }
}
