/*
 * Reward categories including ALL, which ListConfig parcels by ordinal.
 */
package app.vouchers;

public enum RewardCategory {
    UNKNOWN,
    BADGES,
    STAMPS,
    ALL;
}
