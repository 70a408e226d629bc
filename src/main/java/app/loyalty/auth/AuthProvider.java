/*
 * Two constants naming which provider authenticated the user.
 */
package app.loyalty.auth;

public enum AuthProvider {
    XILNEX,
    FACEBOOK
}
