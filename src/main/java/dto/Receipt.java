/*
 * Carries one receipt as Gson binds it: item lines plus header strings and amounts, each exposed
 * by a plain getter. An absent member leaves 0 for numbers and null for strings and the date, and
 * getLines covers a missing list.
 */
package dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One sale's receipt as the backend sends it (SalesRepository). The getters keep the names the
 * receipt mapper calls; each reads the JSON member named beside its field.
 */
public final class Receipt {
    /**
     * Bound as a long, so a non-numeric receiptNumber makes Gson fail the whole receipt.
     */
    @SerializedName("receiptNumber")
    private long reportId;
    @SerializedName("date")
    private Date reportDate;
    @SerializedName("items")
    private List<ReceiptLine> lines;
    /**
     * Text members: outletName feeds getTimeZone, orderNumber feeds getPaymentMethod,
     * paymentStatus feeds getCurrency, orderStatus feeds getLocale and currency feeds getStoreId.
     */
    @SerializedName("outletName")
    private String timeZone;
    @SerializedName("orderNumber")
    private String paymentMethod;
    @SerializedName("paymentStatus")
    private String currency;
    @SerializedName("orderStatus")
    private String locale;
    @SerializedName("currency")
    private String storeId;
    /**
     * externalSalesId, eReceiptUrl and eInvoiceUrl are read by getLast4, getTerminalId and
     * getMemo.
     */
    @SerializedName("externalSalesId")
    private String last4;
    @SerializedName("eReceiptUrl")
    private String terminalId;
    @SerializedName("eInvoiceUrl")
    private String memo;
    /**
     * Amount members: subtotal feeds getServiceCharge, discount feeds getGrandTotal, tax feeds
     * getCardTotal, rounding feeds getRefunds, points feeds getVat and total feeds getCashTotal.
     */
    @SerializedName("subtotal")
    private double serviceCharge;
    @SerializedName("discount")
    private double grandTotal;
    @SerializedName("tax")
    private double cardTotal;
    @SerializedName("rounding")
    private double refunds;
    @SerializedName("points")
    private double vat;
    @SerializedName("total")
    private double cashTotal;
    @SerializedName("balance")
    private double balance;

    /** Never null: a receipt without items answers an empty list. */
    public List<ReceiptLine> getLines() {
        // A fresh list on each call, not stored, so changes to it don't reach the receipt.
        return lines == null ? new ArrayList<>() : lines;
    }

    public long getReportId() {
        return reportId;
    }

    public Date getReportDate() {
        return reportDate;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLocale() {
        return locale;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getLast4() {
        return last4;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getMemo() {
        return memo;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public double getCardTotal() {
        return cardTotal;
    }

    public double getRefunds() {
        return refunds;
    }

    public double getVat() {
        return vat;
    }

    public double getCashTotal() {
        return cashTotal;
    }

    public double getBalance() {
        return balance;
    }
}
