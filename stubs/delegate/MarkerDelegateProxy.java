// Stands in for Play-services maps' IMarkerDelegate proxy (com.google.android.gms:play-services-maps
// is served as an AAR on Google's repository but needs Play services at run time): calls a marker's
// binder.
package delegate;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.F_2;

public final class MarkerDelegateProxy extends F_2 implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder binder) {
        super(binder, DESCRIPTOR, 0);
    }
}
