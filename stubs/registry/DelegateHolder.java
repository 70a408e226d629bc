// Stands in for Play-services maps' BitmapDescriptorFactory delegate holder (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// here the factory of the local map, ready from the start.
package registry;

import ipc.Delegate;
import ipc.RemoteDelegate;
import mapsapi.FactoryBinder;

public final class DelegateHolder {
    public static Delegate instance = new RemoteDelegate(new FactoryBinder(0));

    private DelegateHolder() {
    }
}
