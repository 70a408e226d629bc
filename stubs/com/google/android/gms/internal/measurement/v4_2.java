// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link x4_2} flag set. */
public final class v4_2 {
    public static final v4_2 o = new v4_2();

    private final x4_2 flags = new x4_2();

    public u4_2 get() {
        return flags;
    }
}
