package app.sale;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a top-up request: the amount, the gateway that collects it and the payer's contact.
 */
public final class TopUpRequest {
    @SerializedName("amount")
    public final double amount;
    @SerializedName("gateway")
    public final String gateway;
    @SerializedName("firstName")
    public final String firstName;
    @SerializedName("lastName")
    public final String lastName;
    @SerializedName("phone")
    public final String phone;

    public TopUpRequest(double amount, String gateway, String firstName, String lastName, String phone) {
        this.amount = amount;
        this.gateway = gateway;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
    }
}
