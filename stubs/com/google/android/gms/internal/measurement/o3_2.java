// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link q3_2} flag set. */
public final class o3_2 {
    public static final o3_2 o = new o3_2();

    private final q3_2 flags = new q3_2();

    public q3_2 get() {
        return flags;
    }
}
