// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link s4_2} flag set. */
public final class q4_2 {
    public static final q4_2 o = new q4_2();

    private final s4_2 flags = new s4_2();

    public s4_2 get() {
        return flags;
    }
}
