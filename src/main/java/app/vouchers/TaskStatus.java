/*
 * Task states used as a list filter, which ListConfig parcels by ordinal.
 */
package app.vouchers;

public enum TaskStatus {
    ALL,
    GIVE_UP,
    PROCESSING,
    COMPLETED,
    EXPIRED;
}
