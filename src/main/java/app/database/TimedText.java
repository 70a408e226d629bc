/*
 * Mutable holder pairing a long timestamp with a text string.
 */
package app.database;

public final class TimedText {
    public long timestampMillis;
    public String text;
}
