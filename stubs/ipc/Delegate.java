// Stands in for Play-services maps' IBitmapDescriptorFactoryDelegate (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time).
package ipc;

import android.os.IInterface;

public interface Delegate extends IInterface {
}
