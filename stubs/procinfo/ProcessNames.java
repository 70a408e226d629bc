// Stands in for Play-services basement's ProcessUtils.getMyProcessName (named
// ProcessNames.currentName in this code): this process's name, read once from
// /proc/self/cmdline; null when it cannot be read.
package procinfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ProcessNames {
    private static String name;
    private static boolean read;

    private ProcessNames() {
    }

    public static synchronized String currentName() {
        if (!read) {
            read = true;
            try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                byte[] buffer = new byte[256];
                int length = in.read(buffer);
                int end = 0;
                while (end < length && buffer[end] != 0) {
                    end++;
                }
                String value = new String(buffer, 0, Math.max(end, 0), StandardCharsets.UTF_8).trim();
                name = value.isEmpty() ? null : value;
            } catch (IOException e) {
                name = null;
            }
        }
        return name;
    }
}
