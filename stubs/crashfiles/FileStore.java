// Stands in for the Firebase Crashlytics report persistence (CrashlyticsReportPersistence): the
// finished reports kept in the file store's report folders.
package crashfiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileStore {
    public final UserMetadata userMetadata;

    public FileStore(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }

    /** Every finished report, priority reports first. */
    public List<File> listReports() {
        List<File> reports = new ArrayList<>();
        reports.addAll(UserMetadata.toList(userMetadata.priorityReportsDir.listFiles()));
        reports.addAll(UserMetadata.toList(userMetadata.reportsDir.listFiles()));
        reports.addAll(UserMetadata.toList(userMetadata.nativeReportsDir.listFiles()));
        return reports;
    }

    /** Deletes each file, and a folder with all it holds. */
    public static void delete(List<File> files) {
        for (File file : files) {
            if (file.isDirectory()) {
                delete(UserMetadata.toList(file.listFiles()));
            }
            file.delete();
        }
    }
}
