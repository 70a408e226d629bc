package actions;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to a top-up: its payment, that payment's status and the credit balance
 * after it.
 */
public final class ActionResult {
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_PAID = "PAID";

    @SerializedName("paymentId")
    public String paymentId;
    @SerializedName("gateway")
    public String gateway;
    @SerializedName("amount")
    public double amount;
    @SerializedName("status")
    public String status;
    @SerializedName("balance")
    public double balance;

    public boolean isPaid() {
        return STATUS_PAID.equals(status);
    }
}
