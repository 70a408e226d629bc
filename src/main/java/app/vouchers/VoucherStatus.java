/*
 * Voucher states that VoucherMapper maps reward statuses onto, with UNKNOWN as the fallback.
 */
package app.vouchers;

public enum VoucherStatus {
    UNKNOWN,
    ACTIVE,
    REDEEMED,
    EXPIRED,
    VOIDED
}
