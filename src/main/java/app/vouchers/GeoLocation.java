/*
 * Serializable named point with latitude and longitude as doubles.
 */
package app.vouchers;

import java.io.Serializable;

public final class GeoLocation implements Serializable {
    public String name;
    public double latitude;
    public double longitude;
}
