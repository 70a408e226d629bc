// Stands in for the Firebase Crashlytics file store (FileStore): the Crashlytics directory in the
// directory it is given and its folders for open sessions and for reports (plain, priority, native).
package crashfiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UserMetadata {
    public final File dir;
    public final File sessionsDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public UserMetadata(File root) {
        dir = new File(root, ".crashlytics.files");
        sessionsDir = new File(dir, "open-sessions");
        reportsDir = new File(dir, "reports");
        priorityReportsDir = new File(dir, "priority-reports");
        nativeReportsDir = new File(dir, "native-reports");
        for (File folder : new File[] {sessionsDir, reportsDir, priorityReportsDir, nativeReportsDir}) {
            folder.mkdirs();
        }
    }

    /** The files as a list; null (a folder that could not be read) gives an empty list. */
    public static List<File> toList(File[] files) {
        return files == null ? new ArrayList<>() : Arrays.asList(files);
    }
}
