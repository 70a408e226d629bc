/*
 * Holds a start time and an end time as two long values.
 */
package app.dialogs;

public final class TimeRange {
    public long startTime;
    public long endTime;
}
