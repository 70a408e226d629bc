// Stands in for Play-services maps' renderer-side factories (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// the bitmap-descriptor factory (kind 0) and the camera-update factory (kind 1) of the local map,
// answering in this process. Their results are handles to what was asked for: a drawable id, or
// the camera position to go to.
package mapsapi;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import wrapper.RemoteObjectWrapper;

public final class FactoryBinder extends Binder {
    public static final String BITMAP_DESCRIPTOR_FACTORY = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";
    public static final String CAMERA_UPDATE_FACTORY = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";
    private static final int FROM_RESOURCE = 1;
    private static final int NEW_LAT_LNG_ZOOM = 9;

    private final int kind;

    public FactoryBinder(int kind) {
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        if (kind == 0 && code == FROM_RESOURCE) {
            data.enforceInterface(BITMAP_DESCRIPTOR_FACTORY);
            int resourceId = data.readInt();
            reply.writeNoException();
            reply.writeStrongBinder(new RemoteObjectWrapper(resourceId));
            return true;
        }
        if (kind == 1 && code == NEW_LAT_LNG_ZOOM) {
            data.enforceInterface(CAMERA_UPDATE_FACTORY);
            LatLng target = data.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(data);
            float zoom = data.readFloat();
            reply.writeNoException();
            reply.writeStrongBinder(new RemoteObjectWrapper(new CameraPosition(target, zoom, 0.0F, 0.0F)));
            return true;
        }
        return false;
    }
}
