/*
 * Lists how entries can be grouped: not at all, by date, or by month.
 */
package app.loyalty;

public enum GroupingMode {
    WITHOUT_GROUPING,
    BY_DATE,
    BY_MONTH
}
