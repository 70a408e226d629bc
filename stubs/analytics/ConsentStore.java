// Stands in for a Play-services measurement internal: the measurement service's storage side: the
// app table, each app's consent and its app instance id.
package analytics;

import app.loyalty.config.UserPropertyRecord;
import measure.LogHub;
import measurebase.ServiceBase;

public final class ConsentStore extends ServiceBase {
    public final PropertyStore cache = new PropertyStore();

    public ConsentStore(LogHub log) {
        super(log);
    }

    /** Opens the app table for reading. */
    public void ensureOpen() {
        cache.open = true;
    }

    public static void check(PropertyStore store) {
        if (!store.open) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** The stored entry for the app, or null when the app has not been seen. */
    public AppInfo findRecord(String appId) {
        check(cache);
        return cache.lookup(appId);
    }

    /** The consent last stored for the app; an app not seen yet has every type unset. */
    public ConsentSettings consentFor(String appId) {
        AppInfo info = cache.lookup(appId);
        return info != null ? info.consent : ConsentSettings.of(null, 100);
    }

    /** The app's entry (made on first use), with the consent its metadata carries stored in it. */
    public AppInfo appInstanceId(UserPropertyRecord metadata) {
        ConsentSettings consent = ConsentSettings.of(metadata.triggerEventName, 100);
        AppInfo info = cache.getOrCreate(metadata.name, consent);
        info.consent = consent;
        return info;
    }
}
