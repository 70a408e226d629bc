// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link k3_2} flag set. */
public final class i3_2 {
    public static final i3_2 o = new i3_2();

    private final k3_2 flags = new k3_2();

    public l3_2 get() {
        return flags;
    }
}
