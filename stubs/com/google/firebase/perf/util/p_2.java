// Stands in for Firebase Performance's StorageUnit (com.google.firebase.perf.util.StorageUnit).
package com.google.firebase.perf.util;

public enum p_2 {
    BYTES(1L),
    KILOBYTES(1024L),
    /**
     * No gigabyte or terabyte units here, unlike the real StorageUnit, which also has them.
     */
    MEGABYTES(1024L * 1024L);

    private final long bytes;

    p_2(long bytes) {
        this.bytes = bytes;
    }

    public long toKilobytes(long amount) {
        return amount * bytes / KILOBYTES.bytes;
    }
}
