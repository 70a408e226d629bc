/*
 * Tags a value as positive, negative or neutral; LoyaltyCard stores one.
 */
package app.loyalty;

public enum Polarity {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
