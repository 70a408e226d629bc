/*
 * Sort choice with UNKNOWN, by-client and by-card values.
 */
package app.vouchers;

public enum SortMode {
    UNKNOWN,
    BY_CLIENT,
    BY_CARD
}
