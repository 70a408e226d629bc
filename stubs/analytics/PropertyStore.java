// Stands in for a Play-services measurement internal: the measurement store's table of apps
// (AppInfo by app id), which may be read only once it has been opened.
package analytics;

import java.util.HashMap;
import java.util.Map;

public final class PropertyStore {
    private final Map<String, AppInfo> apps = new HashMap<>();
    volatile boolean open;

    public synchronized AppInfo lookup(String appId) {
        return apps.get(appId);
    }

    /** The app's entry; one is made, with the given consent, the first time the app is seen. */
    synchronized AppInfo getOrCreate(String appId, ConsentSettings consent) {
        AppInfo info = apps.get(appId);
        if (info == null) {
            info = new AppInfo(appId, consent);
            apps.put(appId, info);
        }
        return info;
    }
}
