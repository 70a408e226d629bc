// Stands in for a Play-services measurement internal: what the measurement service keeps for one
// app: its id, the app instance id made for it, and the consent last given with its metadata.
package analytics;

import java.util.UUID;

public final class AppInfo {
    public final String appId;
    public final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    public volatile ConsentSettings consent;

    public AppInfo(String appId, ConsentSettings consent) {
        this.appId = appId;
        this.consent = consent;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }
}
