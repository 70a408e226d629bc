// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link T3_2} flag set. */
public final class R3_2 {
    public static final R3_2 o = new R3_2();

    private final T3_2 flags = new T3_2();

    public Q3_2 get() {
        return flags;
    }
}
