// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** A set of measurement flags; each reads its current value with {@code a()}. */
public final class l4_2 implements i4_2 {
    public static final MeasurementFlag a = new MeasurementFlag("measurement.l4_2.a", Boolean.FALSE);
    public static final MeasurementFlag b = new MeasurementFlag("measurement.l4_2.b", 0L);
    public static final MeasurementFlag c = new MeasurementFlag("measurement.l4_2.c", 0.0);
    public static final MeasurementFlag e = new MeasurementFlag("measurement.l4_2.e", 0L);
    public static final MeasurementFlag f = new MeasurementFlag("measurement.l4_2.f", "");
}
