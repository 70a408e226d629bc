/*
 * Top-level Gson shape of the app-control reply: the platform version block and four notice
 * blocks, each read through a plain getter. Any block missing from the JSON comes back null.
 */
package com.obtevia.appcontrol.repository.service.dto;

import com.google.gson.annotations.SerializedName;

public class AppControlResponse {

	/**
	 * The fields are package-private, so code in this package can read them directly as well as
	 * through the getters.
	 */
	@SerializedName("android")
    AndroidAppVersion android;

	@SerializedName("applicationOutdate")
    OutdateNotice applicationOutdate;

	@SerializedName("scheduledMaintenance")
    MaintenanceNotice scheduledMaintenance;

	@SerializedName("underMaintenance")
    UnderMaintenanceNotice underMaintenance;

	@SerializedName("versionAvailable")
    VersionAvailableNotice versionAvailable;

    public final AndroidAppVersion getAndroid() { return this.android; }

    public final OutdateNotice getApplicationOutdate() { return this.applicationOutdate; }

    public final MaintenanceNotice getScheduledMaintenance() { return this.scheduledMaintenance; }

    public final UnderMaintenanceNotice getUnderMaintenance() { return this.underMaintenance; }

    public final VersionAvailableNotice getVersionAvailable() { return this.versionAvailable; }
}
