package dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One item line of a receipt: product name, amounts and its modifiers.
 */
public final class ReceiptLine {
    @SerializedName("name")
    private String date;
    @SerializedName("grossAmount")
    private double grossSales;
    @SerializedName("netAmount")
    private double netSales;
    @SerializedName("tax")
    private double tax;
    @SerializedName("discount")
    private double discounts;
    @SerializedName("quantity")
    private String period;
    @SerializedName("modifiers")
    private List<ReceiptOption> options;

    /** The product name. */
    public String getDate() {
        return date;
    }

    public double getGrossSales() {
        return grossSales;
    }

    public double getNetSales() {
        return netSales;
    }

    public double getTax() {
        return tax;
    }

    public double getDiscounts() {
        return discounts;
    }

    public String getPeriod() {
        return period;
    }

    /** The modifiers, or null when the receipt was fetched without them. */
    public List<ReceiptOption> getOptions() {
        return options;
    }
}
