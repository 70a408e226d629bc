// Stands in for Play-services' IObjectWrapper (com.google.android.gms.dynamic; the play-services
// AARs are served on Google's repository but need Play services at run time): an object handed
// across a binder as an opaque handle.
package wrapper;

import android.os.IInterface;

public interface RemoteObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
