/*
 * Three grouping choices: none, by date, or by month.
 */
package model;

public enum GroupingMode {
    WITHOUT_GROUPING,
    BY_DATE,
    BY_MONTH
}
