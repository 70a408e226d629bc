// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link p3_2} flag set. */
public final class n3_2 {
    public static final n3_2 o = new n3_2();

    private final p3_2 flags = new p3_2();

    public m3_2 get() {
        return flags;
    }
}
