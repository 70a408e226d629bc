// Stands in for a Play-services measurement (Firebase Analytics) internal class of the same
// obfuscated name; no registry serves these internals.
package com.google.android.gms.internal.measurement;

/** A set of measurement flags; each reads its current value with {@code a()}. */
public final class k3_2 implements l3_2 {
    /**
     * In this stub, each flag's a() gives the fixed default written here unless
     * MeasurementFlag.override has set a value under its name, whereas Play services reads these
     * flags from its remotely delivered configuration.
     */
    public static final MeasurementFlag A = new MeasurementFlag("measurement.k3_2.A", 0L);
    public static final MeasurementFlag C = new MeasurementFlag("measurement.k3_2.C", 0L);
    public static final MeasurementFlag D = new MeasurementFlag("measurement.k3_2.D", "");
    public static final MeasurementFlag E = new MeasurementFlag("measurement.k3_2.E", "");
    public static final MeasurementFlag F = new MeasurementFlag("measurement.k3_2.F", "");
    public static final MeasurementFlag G = new MeasurementFlag("measurement.k3_2.G", 0L);
    public static final MeasurementFlag H = new MeasurementFlag("measurement.k3_2.H", 0L);
    public static final MeasurementFlag I = new MeasurementFlag("measurement.k3_2.I", 0L);
    public static final MeasurementFlag J = new MeasurementFlag("measurement.k3_2.J", 0L);
    public static final MeasurementFlag K = new MeasurementFlag("measurement.k3_2.K", 0L);
    public static final MeasurementFlag M = new MeasurementFlag("measurement.k3_2.M", 0L);
    public static final MeasurementFlag N = new MeasurementFlag("measurement.k3_2.N", 0L);
    public static final MeasurementFlag O = new MeasurementFlag("measurement.k3_2.O", 0L);
    public static final MeasurementFlag P = new MeasurementFlag("measurement.k3_2.P", 0L);
    public static final MeasurementFlag Q = new MeasurementFlag("measurement.k3_2.Q", 0L);
    public static final MeasurementFlag R = new MeasurementFlag("measurement.k3_2.R", 0L);
    public static final MeasurementFlag S = new MeasurementFlag("measurement.k3_2.S", 0L);
    public static final MeasurementFlag U = new MeasurementFlag("measurement.k3_2.U", 0L);
    public static final MeasurementFlag V = new MeasurementFlag("measurement.k3_2.V", 0L);
    public static final MeasurementFlag W = new MeasurementFlag("measurement.k3_2.W", 0L);
    public static final MeasurementFlag X = new MeasurementFlag("measurement.k3_2.X", "");
    public static final MeasurementFlag Y = new MeasurementFlag("measurement.k3_2.Y", 0L);
    public static final MeasurementFlag Z = new MeasurementFlag("measurement.k3_2.Z", "");
    public static final MeasurementFlag b = new MeasurementFlag("measurement.k3_2.b", 0L);
    public static final MeasurementFlag c = new MeasurementFlag("measurement.k3_2.c", 0L);
    public static final MeasurementFlag d = new MeasurementFlag("measurement.k3_2.d", 0L);
    public static final MeasurementFlag e = new MeasurementFlag("measurement.k3_2.e", "");
    public static final MeasurementFlag f = new MeasurementFlag("measurement.k3_2.f", "");
    public static final MeasurementFlag g = new MeasurementFlag("measurement.k3_2.g", 0L);
    public static final MeasurementFlag h = new MeasurementFlag("measurement.k3_2.h", 0L);
    public static final MeasurementFlag j = new MeasurementFlag("measurement.k3_2.j", "");
    public static final MeasurementFlag k = new MeasurementFlag("measurement.k3_2.k", 0L);
    public static final MeasurementFlag l = new MeasurementFlag("measurement.k3_2.l", 0L);
    public static final MeasurementFlag m = new MeasurementFlag("measurement.k3_2.m", 0L);
    public static final MeasurementFlag p = new MeasurementFlag("measurement.k3_2.p", 0L);
    public static final MeasurementFlag q = new MeasurementFlag("measurement.k3_2.q", 0L);
    public static final MeasurementFlag s = new MeasurementFlag("measurement.k3_2.s", 0L);
    public static final MeasurementFlag v = new MeasurementFlag("measurement.k3_2.v", "");
    public static final MeasurementFlag x = new MeasurementFlag("measurement.k3_2.x", 0L);
    public static final MeasurementFlag y = new MeasurementFlag("measurement.k3_2.y", 0L);
}
