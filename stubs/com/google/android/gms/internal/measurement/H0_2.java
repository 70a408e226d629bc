// Stands in for the Play-services measurement audience-filter string match type (no registry serves it).
package com.google.android.gms.internal.measurement;

public enum H0_2 {
    REGEXP,
    BEGINS_WITH,
    ENDS_WITH,
    PARTIAL,
    EXACT,
    IN_LIST
}
