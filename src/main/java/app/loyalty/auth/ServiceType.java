/*
 * Two service kinds, each with a display name identical to its constant name.
 */
package app.loyalty.auth;

public enum ServiceType {
    LIVEORDER("LIVEORDER"),
    LOYALTYLITE("LOYALTYLITE");

    private final String displayName;

    ServiceType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
