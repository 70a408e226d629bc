/*
 * Immutable wrapper giving a user id string its own type.
 */
package app.loyalty.auth;

public final class UserId {
    public final String value;

    public UserId(String value) {
        this.value = value;
    }
}
