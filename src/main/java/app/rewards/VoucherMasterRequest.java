/*
 * Gson body for purchaseVoucher, sent as a JSON object holding the single voucherMasterId number.
 */
package app.rewards;

import com.google.gson.annotations.SerializedName;

public class VoucherMasterRequest {

    @SerializedName("voucherMasterId")
    private long voucherMasterId;

    public VoucherMasterRequest(long voucherMasterId) {
        this.voucherMasterId = voucherMasterId;
    }
}
