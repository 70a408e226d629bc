// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link C3_2} flag set. */
public final class A3_2 {
    public static final A3_2 o = new A3_2();

    private final C3_2 flags = new C3_2();

    public D3_2 get() {
        return flags;
    }
}
