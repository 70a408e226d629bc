/*
 * Enumerates five identifier kinds, from email and mobile to alternate lookup.
 */
package app.loyalty.auth;

public enum IdentifierType {
    EMAIL,
    MOBILE,
    CODE,
    NRIC,
    ALTERNATE_LOOKUP
}
