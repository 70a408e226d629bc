package com.obtevia.appcontrol.repository.service.dto;

/**
 * Groups the five sections of one app-control reply.
 */
public class AppControlResponse {

	@x4.b_2("android")
    AndroidAppVersion android;

	@x4.b_2("applicationOutdate")
    OutdateNotice applicationOutdate;

	@x4.b_2("scheduledMaintenance")
    MaintenanceNotice scheduledMaintenance;

	@x4.b_2("underMaintenance")
    UnderMaintenanceNotice underMaintenance;

	@x4.b_2("versionAvailable")
    VersionAvailableNotice versionAvailable;

    /**
     * Getters apply no default value, unlike CountryInfo, so callers must handle a null section
     * themselves.
     */
    public final AndroidAppVersion getAndroid() { return this.android; }

    public final OutdateNotice getApplicationOutdate() { return this.applicationOutdate; }

    public final MaintenanceNotice getScheduledMaintenance() { return this.scheduledMaintenance; }

    public final UnderMaintenanceNotice getUnderMaintenance() { return this.underMaintenance; }

    public final VersionAvailableNotice getVersionAvailable() { return this.versionAvailable; }
}
