/*
 * Mutable display holder. toString gives the value alone, or value "5" with suffix "2" as "5
 * (+2)".
 */
package app.loyalty.auth;

public final class ValueWithSuffix {
    public String value;
    public String displayLabel;
    public String suffix;

    @Override
    public final String toString() {
        if (this.suffix.isEmpty()) {
            return this.value;
        }

        return this.value + " (+" + this.suffix + ")";
    }
}
