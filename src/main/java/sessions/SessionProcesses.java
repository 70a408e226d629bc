/*
 * Lists the running processes that share this app's uid, each as a ProcessInfo with pid,
 * importance, name and whether it matches the app's default process name.
 */
package sessions;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ktbase.NullChecks;
import ktcollections.CollectionOps;
import ktcollections.EmptyListHolder;
import ktcollections.SizeHints;
import androidx.datastore.preferences.core.Preferences;

public abstract class SessionProcesses {
    /**
     * Preferences key named "session_id" under which a session id is stored.
     */
    public static final Preferences.Key sessionIdKey = new Preferences.Key("session_id");

    public static ArrayList getSameUidProcesses(Context context) {
        NullChecks.checkParameter("context", context);
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        // A missing ActivityManager or null process list yields an empty result rather than an
        // error; null entries are dropped next.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        List processes = CollectionOps.withoutNulls((Iterable) (runningAppProcesses == null ? EmptyListHolder.instance : runningAppProcesses));
        ArrayList arrayList = new ArrayList();
        Iterator it = processes.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Filtering on uid keeps only this app's processes, in the order the system returned
            // them.
            if (((ActivityManager.RunningAppProcessInfo) next).uid == uid) {
                arrayList.add(next);
            }
        }
        // Sized from the filtered list, since each kept process yields one record.
        ArrayList arrayList2 = new ArrayList(SizeHints.sizeOrDefault(arrayList));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it2.next();
            String name = runningAppProcessInfo.processName;
            NullChecks.checkExpression("runningAppProcessInfo.processName", name);
            // The last flag is true only for a process whose name equals
            // ApplicationInfo.processName.
            arrayList2.add(new ProcessInfo(runningAppProcessInfo.pid, runningAppProcessInfo.importance, name, NullChecks.sameValue(runningAppProcessInfo.processName, processName)));
        }
        return arrayList2;
    }
}
