// Stands in for Play-services maps' IBitmapDescriptorFactoryDelegate proxy (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time).
package ipc;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.F_2;

import mapsapi.FactoryBinder;

public final class RemoteDelegate extends F_2 implements Delegate {
    public RemoteDelegate(IBinder binder) {
        super(binder, FactoryBinder.BITMAP_DESCRIPTOR_FACTORY, 0);
    }
}
