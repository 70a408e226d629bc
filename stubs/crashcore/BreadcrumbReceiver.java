// Stands in for a Firebase Crashlytics internal: the receiver that turns analytics events into
// breadcrumbs of the crash core it belongs to.
package crashcore;

public final class BreadcrumbReceiver {
    public final CrashCore core;

    public BreadcrumbReceiver(CrashCore core) {
        this.core = core;
    }
}
