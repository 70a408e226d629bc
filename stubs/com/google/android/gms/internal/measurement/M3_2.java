// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link O3_2} flag set. */
public final class M3_2 {
    public static final M3_2 o = new M3_2();

    private final O3_2 flags = new O3_2();

    public O3_2 get() {
        return flags;
    }
}
