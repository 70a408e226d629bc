// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link v3_2} flag set. */
public final class t3_2 {
    public static final t3_2 o = new t3_2();

    private final v3_2 flags = new v3_2();

    public s3_2 get() {
        return flags;
    }
}
