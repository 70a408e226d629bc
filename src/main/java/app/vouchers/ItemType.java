/*
 * Item kinds that VoucherMapper maps reward types onto, with UNKNOWN as the fallback.
 */
package app.vouchers;

public enum ItemType {
    UNKNOWN,
    VOUCHER,
    CAMPAIGN
}
