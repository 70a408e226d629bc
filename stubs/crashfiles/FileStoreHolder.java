// Stands in for the Firebase Crashlytics session reporting coordinator (SessionReportingCoordinator):
// it owns the report persistence and sends the finished reports. With no Crashlytics backend here,
// sending records each report's name and removes the report, as a delivered report is removed.
package crashfiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileStoreHolder {
    public final FileStore store;
    private final List<String> sentReports = new ArrayList<>();

    public FileStoreHolder(FileStore store) {
        this.store = store;
    }

    public void sendReports() {
        for (File report : store.listReports()) {
            synchronized (sentReports) {
                sentReports.add(report.getName());
            }
            FileStore.delete(Collections.singletonList(report));
        }
    }

    public List<String> getSentReports() {
        synchronized (sentReports) {
            return new ArrayList<>(sentReports);
        }
    }
}
