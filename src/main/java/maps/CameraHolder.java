/*
 * Adapts a CameraUpdateSource for a CameraDelegate: setCameraUpdate wraps the source in a
 * ServiceWrapper and an ExtensionMap and passes that to the delegate's onMapReady, and a null
 * source arrives as null.
 */
package maps;

import wrapping.ServiceWrapper;

import org.xms.g.maps.ExtensionMap;

import mapsapi.CameraUpdateSource;

public final class CameraHolder {
    public final CameraDelegate delegate;

    public CameraHolder(CameraDelegate delegate) {
        this.delegate = delegate;
    }

    public final void setCameraUpdate(CameraUpdateSource cameraUpdate) {
        ExtensionMap update;
        update = cameraUpdate == null ? null : new ExtensionMap(new ServiceWrapper(cameraUpdate));
        this.delegate.onMapReady(update);
    }
}
