/*
 * Immutable name paired with a latitude and longitude, all fixed at construction.
 */
package model;

public final class NamedLocation {

    public final String name;

    public final double latitude;
    public final double longitude;

    public NamedLocation(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
