/*
 * Three sync settings: disabled, manual or automated.
 */
package app.loyalty.auth;

public enum SyncMode {
    DISABLED,
    MANUAL,
    AUTOMATED
}
