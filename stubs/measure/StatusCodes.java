// Stands in for a Play-services measurement internal: reads a StorageStatus from its code character.
package measure;

public final class StatusCodes {
    private StatusCodes() {
    }

    /** An unknown code reads as UNINITIALIZED. */
    public static StorageStatus fromChar(char code) {
        for (StorageStatus status : StorageStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return StorageStatus.UNINITIALIZED;
    }
}
