// Stands in for the app-version gateway (test and start-example server): GET v2/gateway?packageName=
// answers the AppControlResponse of a package from the versions and notices it holds.
package backend;

import java.util.HashMap;
import java.util.Map;

final class AppVersionGateway {
    static final String[] SECTIONS = {"applicationOutdate", "scheduledMaintenance", "underMaintenance", "versionAvailable"};

    private final Map<String, Release> releases = new HashMap<>();

    synchronized Object handle(Call call) {
        if (!call.is("GET", "")) {
            throw ApiException.notFound("No such path: v2/gateway/" + call.path);
        }
        String packageName = call.query("packageName");
        if (packageName == null || packageName.trim().isEmpty()) {
            throw ApiException.badRequest("packageName is required");
        }
        Release release = releases.get(packageName.trim());
        if (release == null) {
            throw ApiException.notFound("No application registered for " + packageName);
        }
        return release;
    }

    synchronized void setVersions(String packageName, String minimumVersion, String latestVersion) {
        Release release = release(packageName);
        release.android.minimumVersion = minimumVersion;
        release.android.latestVersion = latestVersion;
        release.android.updateOn = LoyaltyState.iso(System.currentTimeMillis());
    }

    synchronized void setNotice(String packageName, String section, boolean active, String title, String description) {
        Notice notice = new Notice();
        notice.isActive = active;
        notice.title = title;
        notice.description = description;
        Release release = release(packageName);
        switch (section) {
            case "applicationOutdate":
                release.applicationOutdate = notice;
                break;
            case "scheduledMaintenance":
                release.scheduledMaintenance = notice;
                break;
            case "underMaintenance":
                release.underMaintenance = notice;
                break;
            case "versionAvailable":
                release.versionAvailable = notice;
                break;
            default:
                throw new IllegalArgumentException("Unknown notice " + section);
        }
    }

    private Release release(String packageName) {
        Release release = releases.get(packageName);
        if (release == null) {
            release = new Release();
            release.android.packageName = packageName;
            releases.put(packageName, release);
        }
        return release;
    }

    /** An AppControlResponse: field names are the JSON names. */
    static final class Release {
        AndroidVersion android = new AndroidVersion();
        Notice applicationOutdate;
        Notice scheduledMaintenance;
        Notice underMaintenance;
        Notice versionAvailable;
    }

    static final class AndroidVersion {
        String platform = "android";
        String packageName;
        String minimumVersion = "";
        String latestVersion = "";
        String updateOn;
    }

    static final class Notice {
        String description;
        String imageUrl;
        boolean isActive;
        String readMoreText;
        String readMoreUrl;
        String title;
    }
}
