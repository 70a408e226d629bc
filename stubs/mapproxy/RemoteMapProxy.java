// Stands in for Play-services maps' IMapViewDelegate proxy (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// calls the renderer's map view through its binder.
package mapproxy;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.F_2;

public final class RemoteMapProxy extends F_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IMapViewDelegate";
    public static final int ON_CREATE = 2;
    public static final int ON_START = 3;
    public static final int ON_STOP = 4;
    public static final int ON_PAUSE = 5;
    public static final int ON_RESUME = 6;
    public static final int ON_SAVE_INSTANCE_STATE = 7;
    public static final int ON_DESTROY = 8;
    public static final int GET_MAP_ASYNC = 9;

    public RemoteMapProxy(IBinder binder) {
        super(binder, DESCRIPTOR, 0);
    }
}
