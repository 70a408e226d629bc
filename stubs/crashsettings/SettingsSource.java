// Stands in for a Firebase Crashlytics internal: the crash-reporting settings in force.
package crashsettings;

public interface SettingsSource {
    /** Whether crash reports are collected at all. */
    boolean collectsReports();
}
