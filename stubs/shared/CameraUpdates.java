// Stands in for Play-services maps' CameraUpdateFactory delegate holder (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// here the factory of the local map, ready from the start.
package shared;

import com.google.android.gms.internal.measurement.F_2;

import mapsapi.FactoryBinder;

public final class CameraUpdates {
    public static F_2 instance = new F_2(new FactoryBinder(1), FactoryBinder.CAMERA_UPDATE_FACTORY, 0);

    private CameraUpdates() {
    }
}
