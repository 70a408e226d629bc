/*
 * Gson-mapped version info for one platform. The minimum and latest versions arrive as strings and
 * are read back as numbers, with 0 standing in for a blank or non-numeric value.
 */
package com.obtevia.appcontrol.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class AndroidAppVersion {

    @SerializedName("platform")
    private String platform;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("minimumVersion")
    private String minimumVersion;

    @SerializedName("latestVersion")
    private String latestVersion;

    @SerializedName("updateOn")
    private String updateOn;

    /**
     * Parses the latest version as a whole number. "42" gives 42, while "" or "4.2" gives 0, so a
     * bad value compares as 0.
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
     * Uses the same parsing as the latest version, applied to the minimum version string.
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
