// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link f4_2} flag set. */
public final class d4_2 {
    public static final d4_2 o = new d4_2();

    private final f4_2 flags = new f4_2();

    public f4_2 get() {
        return flags;
    }
}
