/*
 * Fixed set of order kinds, including RETURN and UNKNOWN entries.
 */
package model;

public enum OrderType {
    DINE_IN,
    TAKEAWAY,
    DELIVERY,
    DRIVE_THRU,
    CATERING,
    FOOD_TRUCK,
    RETAIL,
    RETURN,
    UNKNOWN
}
