// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link l4_2} flag set. */
public final class j4_2 {
    public static final j4_2 o = new j4_2();

    private final l4_2 flags = new l4_2();

    public i4_2 get() {
        return flags;
    }
}
