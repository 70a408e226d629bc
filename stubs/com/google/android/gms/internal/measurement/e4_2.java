// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link g4_2} flag set. */
public final class e4_2 {
    public static final e4_2 o = new e4_2();

    private final g4_2 flags = new g4_2();

    public g4_2 get() {
        return flags;
    }
}
