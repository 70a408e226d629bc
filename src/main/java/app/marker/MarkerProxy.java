package app.marker;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.maps.model.LatLng;

import common.Preconditions;
import delegate.MarkerDelegate;
import delegate.MarkerDelegateProxy;
import delegate.ParcelUtils;
import remote.RemoteCallException;
import wrapper.RemoteObject;
import wrapper.RemoteObjectWrapper;

/**
 * Forwards marker operations to a remote marker delegate through Binder transactions.
 */
public class MarkerProxy {
    /**
     * Every call casts this to MarkerDelegateProxy, so any other MarkerDelegate implementation
     * makes each operation throw ClassCastException.
     */
    public final MarkerDelegate remote;

    public MarkerProxy(final MarkerDelegate delegate){
        Preconditions.checkNotNull(delegate);
        this.remote = delegate;
    }
    /**
     * Returns the current position of the marker.
     *
     * @return The current position of the marker.
     */
    public final LatLng getPosition() {
        // A leading int of 0 in the reply means no position and yields null; otherwise the rest is
        // read as a LatLng. The reply is recycled only after that read.
        try {
            F_2 proxy = (MarkerDelegateProxy) this.remote;
            Parcel parcel = proxy.g(proxy.B(), 4);
            Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
            int classToken = ParcelUtils.CLASS_TOKEN;
            LatLng position = (LatLng) (parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel));
            parcel.recycle();
            return position;
        } catch (RemoteException e) {
            // Every RemoteException is rethrown as the unchecked RemoteCallException, so callers
            // of these methods need no checked catch.
            throw new RemoteCallException(e, 16);
        }
    }

    public final Object getTag() {
        try {
            F_2 proxy = (MarkerDelegateProxy) this.remote;
            Parcel parcel = proxy.g(proxy.B(), 30);
            // Reads back the same RemoteObjectWrapper binder that setTag writes, then unwraps it
            // to the stored object.
            RemoteObject tag = RemoteObjectWrapper.asInterface(parcel.readStrongBinder());
            parcel.recycle();
            return RemoteObjectWrapper.unwrap(tag);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }

    public final void hideInfoWindow() {
        try {
            F_2 proxy = (MarkerDelegateProxy) this.remote;
            proxy.E(proxy.B(), 12);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }

    public final void setTag(Object tag) {
        try {
            MarkerDelegate remote = this.remote;
            RemoteObjectWrapper wrapper = new RemoteObjectWrapper(tag);
            F_2 proxy = (MarkerDelegateProxy) remote;
            Parcel parcel = proxy.B();
            ParcelUtils.writeStrongInterface(parcel, wrapper);
            proxy.E(parcel, 29);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }

    /**
     * Sets the visibility of the marker.
     *
     * @param visible <code>true</code> to make this marker visible, <code>false</code> to make
     *            it invisible.
     */
    public final void setVisible(boolean visible) {
        try {
            F_2 proxy = (MarkerDelegateProxy) this.remote;
            Parcel parcel = proxy.B();
            int classToken = ParcelUtils.CLASS_TOKEN;
            // Booleans travel as an int, 1 for true and 0 for false.
            parcel.writeInt(visible ? 1 : 0);
            proxy.E(parcel, 14);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }

    /**
     * Compares the specified object with this proxy. Two proxies are equal when the remote
     * delegate reports that both refer to the same marker.
     *
     * @param obj object to compare this proxy against
     * @return if this proxy is equal to the specified object
     */
    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        // Anything that is not a MarkerProxy, null included, is unequal without a remote call; a
        // MarkerHandle and a plain MarkerProxy can still be equal.
        if (!(obj instanceof MarkerProxy)) {
            return false;
        }
        try {
            MarkerDelegate remote = this.remote;
            MarkerDelegate other = ((MarkerProxy) obj).remote;
            F_2 proxy = (MarkerDelegateProxy) remote;
            Parcel parcel = proxy.B();
            ParcelUtils.writeStrongInterface(parcel, other);
            Parcel reply = proxy.g(parcel, 16);
            // Any non-zero reply counts as equal.
            if (reply.readInt() != 0) {
                equal = true;
            }
            reply.recycle();
            return equal;
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }
    /**
     * Shows the marker's info window.
     */
    public final void showInfoWindow() {
        try {
            F_2 proxy = (MarkerDelegateProxy) this.remote;
            proxy.E(proxy.B(), 11);
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }
    @Override
    public final int hashCode() {
        try {
            F_2 proxy = (MarkerDelegateProxy) this.remote;
            // The hash also comes from the remote side, so it stays consistent with the remote
            // equality check above.
            Parcel parcel = proxy.g(proxy.B(), 17);
            int hash = parcel.readInt();
            parcel.recycle();
            return hash;
        } catch (RemoteException e) {
            throw new RemoteCallException(e, 16);
        }
    }
}
