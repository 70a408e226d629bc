/*
 * Gson request body for redeeming a code; cardNumber is always null, so default Gson serialization
 * leaves it out.
 */
package app.rewards;

import com.google.gson.annotations.SerializedName;

public class RedeemVoucherRequest {

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("redeemCode")
    private String redeemCode;

    public RedeemVoucherRequest(String redeemCode) {
        this.cardNumber = null;
        this.redeemCode = redeemCode;
    }
}
