/*
 * Holds one card's code, name, numeric value, sentiment, address and note as built by the card
 * mappers; every field is final except sentiment, which can be reassigned after construction, and
 * the constructor stores each argument unchanged with no null checks.
 */
package app.loyalty;

public final class LoyaltyCard {
    public final String code;
    public final String name;
    public final double value;
    public Polarity sentiment;
    public final String street;
    public final String city;
    public final String postcode;
    public final String country;
    public final String note;

    public LoyaltyCard(String code, String name, double value, Polarity sentiment,
                       String street, String city, String postcode, String country, String note) {
        this.code = code;
        this.name = name;
        this.value = value;
        this.sentiment = sentiment;
        this.street = street;
        this.city = city;
        this.postcode = postcode;
        this.country = country;
        this.note = note;
    }
}
