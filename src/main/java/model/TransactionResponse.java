package model;

import app.loyalty.Polarity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One membership-card transaction as the backend sends it (MembershipApi). The getters keep the
 * names the mappers call; each reads the JSON member named beside its field.
 */
public final class TransactionResponse {
    @SerializedName("date")
    private String code;
    @SerializedName("status")
    private String name;
    @SerializedName("amount")
    private double value;
    @SerializedName("polarity")
    private Polarity sentiment;
    @SerializedName("title")
    private String street;
    @SerializedName("cardNumber")
    private String city;
    @SerializedName("type")
    private String postcode;
    @SerializedName("reference")
    private String country;
    @SerializedName("remark")
    private String note;
    @SerializedName("items")
    private List<Item> items;

    /** The ISO timestamp, e.g. "2024-05-01T10:15:00.000Z". */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public Polarity getSentiment() {
        return sentiment;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountry() {
        return country;
    }

    public String getNote() {
        return note;
    }

    /** Never null: a response without items answers an empty list. */
    public List<Item> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    /** One line of a transaction (a product or a credit entry). */
    public static final class Item {
        @SerializedName("name")
        public String name;
        @SerializedName("quantity")
        public int quantity;
        @SerializedName("amount")
        public double amount;
    }
}
