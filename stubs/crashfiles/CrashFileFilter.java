// Stands in for a Firebase Crashlytics internal: the filter that picks the app-exception marker
// files (names starting with ".ae") out of the Crashlytics files directory.
package crashfiles;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter {
    public static final String PREFIX = ".ae";

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(PREFIX);
    }
}
