// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link U3_2} flag set. */
public final class S3_2 {
    public static final S3_2 o = new S3_2();

    private final U3_2 flags = new U3_2();

    public V3 get() {
        return flags;
    }
}
