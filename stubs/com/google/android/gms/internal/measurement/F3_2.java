// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link H3_2} flag set. */
public final class F3_2 {
    public static final F3_2 o = new F3_2();

    private final H3_2 flags = new H3_2();

    public E3_2 get() {
        return flags;
    }
}
