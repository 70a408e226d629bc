// Stands in for the Play-services measurement log level (no registry serves it); ordinals as the
// caller's switch reads them.
package com.google.android.gms.internal.measurement;

public enum G4_2 {
    DEBUG,
    ERROR,
    INFO,
    VERBOSE,
    WARN
}
