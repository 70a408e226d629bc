/*
 * Holds one sale as Gson fills it from JSON: each private field is bound by its annotation to a
 * JSON member and exposed by a read-only getter. An absent member leaves 0 for numbers and null
 * for strings, the date and the lists.
 */
package dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One sale in the member's sales history as the backend sends it (SalesRepository.getItems).
 */
public final class OrderResponse {
    @SerializedName("salesId")
    private long orderId;
    /**
     * How the date text is parsed depends on the Gson instance's date settings.
     */
    @SerializedName("date")
    private Date timestamp;
    @SerializedName("total")
    private double total;
    /**
     * getPaymentMethod returns the JSON receiptNumber text.
     */
    @SerializedName("receiptNumber")
    private String paymentMethod;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("cashier")
    private String cashier;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("tableName")
    private String tableName;
    @SerializedName("tip")
    private double tipAmount;
    /**
     * getCurrency returns the JSON status text, and getTerminalId below returns the reference
     * text.
     */
    @SerializedName("status")
    private String currency;
    @SerializedName("reference")
    private String terminalId;
    /**
     * List<Object> elements come out as Gson's generic shapes (maps, lists, doubles, strings), not
     * typed objects.
     */
    @SerializedName("items")
    private List<Object> items;
    @SerializedName("discounts")
    private List<Object> discounts;

    public long getOrderId() {
        return orderId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public double getTotal() {
        return total;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCashier() {
        return cashier;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTableName() {
        return tableName;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /** Never null: a sale without items answers an empty list. */
    public List<Object> getItems() {
        // The empty list is new on each call and not stored, so adding to it leaves the response
        // unchanged.
        return items == null ? new ArrayList<>() : items;
    }

    /** Never null: a sale without discounts answers an empty list. */
    public List<Object> getDiscounts() {
        return discounts == null ? new ArrayList<>() : discounts;
    }
}
