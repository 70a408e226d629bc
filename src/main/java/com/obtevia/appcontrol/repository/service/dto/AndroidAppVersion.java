package com.obtevia.appcontrol.repository.service.dto;

/**
 * Server version info for one platform. Versions arrive as strings and are read back as numbers,
 * with 0 standing in for anything that does not parse.
 */
public class AndroidAppVersion {

    @x4.b_2("platform")
    private String platform;

    @x4.b_2("packageName")
    private String packageName;

    @x4.b_2("minimumVersion")
    private String minimumVersion;

    @x4.b_2("latestVersion")
    private String latestVersion;

    @x4.b_2("updateOn")
    private String updateOn;

    /**
     * An empty or non-numeric value gives 0. For example, "42" gives 42, while "1.2.3" and values
     * beyond Long.MAX_VALUE give 0.
     */
    public final long getLatestVersion() {
        if (this.latestVersion.isEmpty()) {
            return 0;
        }

        try {
            return Long.parseLong(this.latestVersion);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same parsing rule as getLatestVersion, so a blank minimum reads as 0.
     */
    public final long getMinimumVersion() {
        if (this.minimumVersion.isEmpty()) {
            return 0;
        }

        try {
            return Long.parseLong(this.minimumVersion);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
