// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link N3_2} flag set. */
public final class L3_2 {
    public static final L3_2 o = new L3_2();

    private final N3_2 flags = new N3_2();

    public K3_2 get() {
        return flags;
    }
}
