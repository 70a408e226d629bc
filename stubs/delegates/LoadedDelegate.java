// Stands in for Play-services maps' MapView delegate (the lifecycle delegate over the renderer's map
// view) (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time).
package delegates;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import delegate.ParcelUtils;
import maps.CameraHolder;
import mapproxy.RemoteMapProxy;
import remote.RemoteCallException;
import wrapper.RemoteObjectWrapper;

public final class LoadedDelegate {
    public final RemoteMapProxy remote;

    public LoadedDelegate(RemoteMapProxy remote) {
        this.remote = remote;
    }

    public void onCreate(Bundle savedState) {
        try {
            Parcel data = remote.B();
            ParcelUtils.write(data, savedState);
            remote.E(data, RemoteMapProxy.ON_CREATE);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }

    public void call(int code) {
        try {
            remote.E(remote.B(), code);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }

    public void addCallback(CameraHolder callback) {
        try {
            Parcel data = remote.B();
            data.writeStrongBinder(new RemoteObjectWrapper(callback));
            remote.E(data, RemoteMapProxy.GET_MAP_ASYNC);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }
}
