/*
 * Pairs a text label with a double amount; both fields are mutable.
 */
package app.loyalty;

public final class PointsSummary {
    public String label;
    public double amount;
}
