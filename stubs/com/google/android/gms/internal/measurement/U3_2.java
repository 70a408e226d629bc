// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** A set of measurement flags; each reads its current value with {@code a()}. */
public final class U3_2 implements V3 {
    public static final MeasurementFlag a = new MeasurementFlag("measurement.U3_2.a", Boolean.FALSE);
    public static final MeasurementFlag b = new MeasurementFlag("measurement.U3_2.b", Boolean.FALSE);
}
