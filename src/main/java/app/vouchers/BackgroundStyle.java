/*
 * Background choices for a list, which ListConfig parcels by ordinal.
 */
package app.vouchers;

public enum BackgroundStyle {
    DEFAULT_1,
    DEFAULT_2,
    CUSTOM
}
