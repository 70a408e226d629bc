// Stands in for a Play-services measurement internal: the stored consent state of a storage.
package measure;

public enum StorageStatus {
    UNINITIALIZED('-'), DENIED('0'), GRANTED('1');

    public final char code;

    StorageStatus(char code) {
        this.code = code;
    }
}
