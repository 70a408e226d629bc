// Stands in for the Play-services measurement audience-filter comparison type (no registry serves it).
package com.google.android.gms.internal.measurement;

public enum C0_2 {
    LESS_THAN,
    GREATER_THAN,
    EQUAL,
    BETWEEN
}
