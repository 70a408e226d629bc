// Stands in for a Play-services measurement internal: one app's consent settings, read from the
// stored form "G1" followed by one StorageStatus code per ConsentType in enum order, and the
// source code they were set from.
package analytics;

import java.util.EnumMap;

import measure.ConsentType;
import measure.StatusCodes;
import measure.StorageStatus;

public final class ConsentSettings {
    public final EnumMap<ConsentType, StorageStatus> statuses = new EnumMap<>(ConsentType.class);
    public final int source;

    private ConsentSettings(int source) {
        this.source = source;
    }

    /** Reads the stored form; null or any other form leaves every type UNINITIALIZED. */
    public static ConsentSettings of(String stored, int source) {
        ConsentSettings settings = new ConsentSettings(source);
        ConsentType[] types = ConsentType.values();
        boolean valid = stored != null && stored.startsWith("G1") && stored.length() >= 2 + types.length;
        for (int i = 0; i < types.length; i++) {
            settings.statuses.put(types[i], valid ? StatusCodes.fromChar(stored.charAt(2 + i)) : StorageStatus.UNINITIALIZED);
        }
        return settings;
    }

    /** Only an explicit denial disallows; a granted or unset type is allowed. */
    public boolean allows(ConsentType type) {
        return statuses.get(type) != StorageStatus.DENIED;
    }
}
