// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link a4_2} flag set. */
public final class Y3_2 {
    public static final Y3_2 o = new Y3_2();

    private final a4_2 flags = new a4_2();

    public a4_2 get() {
        return flags;
    }
}
