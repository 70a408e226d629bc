/*
 * Serializable voucher entry with texts, a code, an expiry date, two URLs and a VoucherStatus,
 * filled by VoucherMapper.
 */
package app.vouchers;

import java.io.Serializable;
import java.util.Date;

public final class VoucherItem implements Serializable {
    public String voucherId;
    public String description;
    public String title;
    public String code;
    public Date expiryDate;
    public String imageUrl;
    public String redeemUrl;
    public VoucherStatus status;
}
