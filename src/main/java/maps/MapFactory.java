/*
 * Static helpers that call remote factories over parcels: one builds a default bitmap icon, the
 * other a camera update for a position and zoom. Each helper checks that its factory instance is
 * set, writes its arguments, and reads a strong binder from the reply. The binder is then wrapped
 * through a ServiceWrapper into the returned type, and any RemoteException becomes a
 * RemoteCallException.
 */
package maps;

import remote.RemoteCallException;

import shared.CameraUpdates;

import validation.Checks;

import android.os.Parcel;
import android.os.RemoteException;

import app.marker.ObjectWrapper;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.maps.model.LatLng;

import wrapper.RemoteObject;
import wrapper.RemoteObjectWrapper;

import app.map.ParcelableLatLng;

import registry.DelegateHolder;

import wrapping.ServiceWrapper;

import icons.BitmapIconWrapper;

import ipc.Delegate;
import delegate.ParcelUtils;
import ipc.RemoteDelegate;

import wrapper.InstanceWrapper;

import mapsapi.CameraUpdate;

public abstract class MapFactory extends InstanceWrapper {
    public static BitmapIconWrapper createDefaultIcon() {
        ObjectWrapper iconWrapper;

        try {
            Delegate factory = DelegateHolder.instance;
            // The factory is checked first, so a missing DelegateHolder.instance gets this
            // message.
            Checks.checkNotNull("IBitmapDescriptorFactory is not initialized", factory);
            F_2 remote = (RemoteDelegate) factory;
            Parcel data = remote.B();
            // A fixed int is the only argument, so every call sends the same request under code 1.
            data.writeInt(2131230975);
            Parcel reply = remote.g(data, 1);
            // The reply's binder becomes the icon handle, and reply is recycled once it has been
            // read.
            RemoteObject handle = RemoteObjectWrapper.asInterface(reply.readStrongBinder());
            reply.recycle();
            iconWrapper = new ObjectWrapper(handle);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }

        ServiceWrapper service = new ServiceWrapper(iconWrapper);
        return new BitmapIconWrapper(service);
    }

    protected MapFactory() {
        // InstanceWrapper receives null, since this class has no instance of its own.
        super(null);
    }

    public static final org.xms.g.maps.CameraUpdate newLatLngZoom(ParcelableLatLng position, float zoom) {
        // A null position yields a null latLng, so the check below covers both cases.
        LatLng latLng = (LatLng) (position == null ? null : position.getGInstance());
        Checks.checkNotNull("latLng must not be null", latLng);
        CameraUpdate cameraUpdate;

        try {
            F_2 remote = CameraUpdates.instance;
            Checks.checkNotNull("CameraUpdateFactory is not initialized", remote);
            Parcel data = remote.B();
            // latLng is written before zoom; for example, position (48.1, 11.6) with zoom 15 sends
            // both, in that order, under code 9.
            ParcelUtils.write(data, latLng);
            data.writeFloat(zoom);
            Parcel reply = remote.g(data, 9);
            RemoteObject handle = RemoteObjectWrapper.asInterface(reply.readStrongBinder());
            reply.recycle();
            cameraUpdate = new CameraUpdate(handle);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }

        ServiceWrapper service = new ServiceWrapper(cameraUpdate);
        return new org.xms.g.maps.CameraUpdate(service);
    }
}
