// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** Holder of the shared {@link I3_2} flag set. */
public final class G3_2 {
    public static final G3_2 o = new G3_2();

    private final I3_2 flags = new I3_2();

    public I3_2 get() {
        return flags;
    }
}
