// Stands in for Play-services' ObjectWrapper (com.google.android.gms.dynamic; the play-services AARs
// are served on Google's repository but need Play services at run time): a local binder that carries
// one object, so that it can be written into a parcel and read back in the same process.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class RemoteObjectWrapper extends Binder implements RemoteObject {
    private final Object value;

    public RemoteObjectWrapper(Object value) {
        this.value = value;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The handle behind a binder read from a parcel; null for a null binder. */
    public static RemoteObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof RemoteObject) {
            return (RemoteObject) local;
        }
        return () -> binder;
    }

    /** The object a handle carries; only handles made in this process can be unwrapped. */
    public static Object unwrap(RemoteObject handle) {
        if (handle == null) {
            return null;
        }
        if (handle instanceof RemoteObjectWrapper) {
            return ((RemoteObjectWrapper) handle).value;
        }
        throw new IllegalArgumentException("Could not unwrap a handle from another process: " + handle.asBinder());
    }
}
