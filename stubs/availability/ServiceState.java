// Stands in for Play services' GoogleApiAvailability (com.google.android.gms:play-services-base is
// served as an AAR on Google's repository but needs Play services at run time):
// answers whether the map services can be used. The maps stand-in (org.xms.g.maps.MapView over
// mapsapi.CameraUpdateSource) draws its own local map and needs no Play services, so the maps are
// available wherever that stand-in runs.
package availability;

import android.content.Context;

public final class ServiceState {
    /** The result code for usable services (ConnectionResult.SUCCESS). */
    public static final int SUCCESS = 0;

    /** The shared instance, as GoogleApiAvailability.getInstance(). */
    public static final ServiceState AVAILABLE = new ServiceState();

    private ServiceState() {
    }

    public int isGooglePlayServicesAvailable(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        return SUCCESS;
    }
}
