// Stands in for a Firebase Crashlytics internal: a source of breadcrumbs, which hands them to the
// receiver attached to it.
package crashbreadcrumbs;

import crashcore.BreadcrumbReceiver;

public interface BreadcrumbSourceHook {
    void attachReceiver(BreadcrumbReceiver receiver);
}
