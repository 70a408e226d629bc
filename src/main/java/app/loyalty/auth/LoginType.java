/*
 * Five login methods, a guest mode among them.
 */
package app.loyalty.auth;

public enum LoginType {
    GUEST,
    XILNEX_EMAIL,
    XILNEX_PHONE,
    XILNEX_OTP,
    FACEBOOK
}
