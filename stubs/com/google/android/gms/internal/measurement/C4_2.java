// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link E4_2} flag set. */
public final class C4_2 {
    public static final C4_2 o = new C4_2();

    private final E4_2 flags = new E4_2();

    public F4_2 get() {
        return flags;
    }
}
