// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link B3_2} flag set. */
public final class z3_2 {
    public static final z3_2 o = new z3_2();

    private final B3_2 flags = new B3_2();

    public y3_2 get() {
        return flags;
    }
}
