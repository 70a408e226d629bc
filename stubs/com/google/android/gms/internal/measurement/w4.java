// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link y4_2} flag set. */
public final class w4 {
    public static final w4 o = new w4();

    private final y4_2 flags = new y4_2();

    public z4_2 get() {
        return flags;
    }
}
