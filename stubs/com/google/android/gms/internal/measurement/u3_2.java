// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link w3_2} flag set. */
public final class u3_2 {
    public static final u3_2 o = new u3_2();

    private final w3_2 flags = new w3_2();

    public w3_2 get() {
        return flags;
    }
}
