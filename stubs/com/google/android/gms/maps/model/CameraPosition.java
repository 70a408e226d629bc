// Stands in for Play-services maps' CameraPosition (com.google.android.gms:play-services-maps is
// served as an AAR on Google's repository but needs Play services at run time): where the camera
// looks, how far it is zoomed, tilted and turned.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        if (target == null) {
            throw new NullPointerException("camera target must not be null.");
        }
        if (tilt < 0.0F || tilt > 90.0F) {
            throw new IllegalArgumentException("Tilt needs to be between 0 and 90 inclusive: " + tilt);
        }
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt + 0.0F;
        // As in Play services: the bearing is kept in [0, 360).
        this.bearing = (bearing <= 0.0F ? (bearing % 360.0F) + 360.0F : bearing) % 360.0F;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }
}
