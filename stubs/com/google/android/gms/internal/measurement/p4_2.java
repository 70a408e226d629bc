// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link r4_2} flag set. */
public final class p4_2 {
    public static final p4_2 o = new p4_2();

    private final r4_2 flags = new r4_2();

    public o4_2 get() {
        return flags;
    }
}
