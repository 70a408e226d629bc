// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** The flag set interface that holder {@link z3_2} hands out. */
public interface y3_2 {
}
