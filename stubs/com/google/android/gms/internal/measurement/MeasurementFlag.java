// Stands in for the Play-services measurement phenotype flag (no registry serves it): a named
// setting with a default value, read with a().
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MeasurementFlag {
    private static final Map<String, Object> OVERRIDES = new ConcurrentHashMap<>();

    public final String name;
    public final Object defaultValue;

    public MeasurementFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Sets the value that a() reads for the flag of this name, in place of its default. */
    public static void override(String name, Object value) {
        OVERRIDES.put(name, value);
    }

    public Object a() {
        Object value = OVERRIDES.get(name);
        return value != null ? value : defaultValue;
    }
}
