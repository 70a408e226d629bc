// Stands in for the marker side of Play-services maps' renderer (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// one marker of the local map, answering the marker binder calls (IMarkerDelegate codes) in this
// process.
package mapsapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.marker.MarkerOptions;
import app.marker.MarkerProxy;
import delegate.MarkerDelegate;
import delegate.MarkerDelegateProxy;
import wrapper.RemoteObjectWrapper;

/**
 * One marker of the local map, kept in this process. Its Binder answers the marker calls that
 * MarkerDelegateProxy sends: it reads position and reads or changes visibility, the info window
 * and the tag. CameraUpdateSource reads the same fields when a test clicks the marker.
 */
public final class MarkerState extends Binder {
    public final LatLng position;
    public final String title;
    /** What the marker's icon was made from (a drawable id), or null for the default pin. */
    public final Object icon;
    public final MarkerProxy proxy;
    public boolean visible;
    public boolean infoWindowShown;
    private IBinder tag;

    public MarkerState(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon == null ? null : RemoteObjectWrapper.unwrap(options.icon.wrapped);
        this.visible = options.visible;
        this.proxy = new MarkerProxy(new MarkerDelegateProxy(this));
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(MarkerDelegate.DESCRIPTOR);
        switch (code) {
            case MarkerDelegate.GET_POSITION:
                reply.writeNoException();
                reply.writeInt(1);
                position.writeToParcel(reply, 0);
                return true;
            case MarkerDelegate.SHOW_INFO_WINDOW:
                infoWindowShown = visible;
                reply.writeNoException();
                return true;
            case MarkerDelegate.HIDE_INFO_WINDOW:
                infoWindowShown = false;
                reply.writeNoException();
                return true;
            case MarkerDelegate.SET_VISIBLE:
                visible = data.readInt() != 0;
                if (!visible) {
                    infoWindowShown = false;
                }
                reply.writeNoException();
                return true;
            case MarkerDelegate.EQUALS_REMOTE:
                IBinder other = data.readStrongBinder();
                reply.writeNoException();
                reply.writeInt(other == this ? 1 : 0);
                return true;
            case MarkerDelegate.HASH_CODE_REMOTE:
                reply.writeNoException();
                reply.writeInt(System.identityHashCode(this));
                return true;
            case MarkerDelegate.SET_TAG:
                tag = data.readStrongBinder();
                reply.writeNoException();
                return true;
            case MarkerDelegate.GET_TAG:
                reply.writeNoException();
                reply.writeStrongBinder(tag);
                return true;
            default:
                return false;
        }
    }
}
