// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** A set of measurement flags; each reads its current value with {@code a()}. */
public final class r4_2 implements o4_2 {
    public static final MeasurementFlag a = new MeasurementFlag("measurement.r4_2.a", Boolean.FALSE);
    public static final MeasurementFlag b = new MeasurementFlag("measurement.r4_2.b", Boolean.FALSE);
    public static final MeasurementFlag d = new MeasurementFlag("measurement.r4_2.d", Boolean.FALSE);
    public static final MeasurementFlag e = new MeasurementFlag("measurement.r4_2.e", Boolean.FALSE);
    public static final MeasurementFlag f = new MeasurementFlag("measurement.r4_2.f", Boolean.FALSE);
    public static final MeasurementFlag h = new MeasurementFlag("measurement.r4_2.h", Boolean.FALSE);
}
