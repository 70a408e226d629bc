/*
 * Two reward kinds, point or credit, which ViewConfig parcels by ordinal.
 */
package app.vouchers;

public enum RewardType {
    POINT,
    CREDIT
}
