package maps;

import wrapping.ServiceWrapper;

import wrappers.GoogleMap;

import mapsapi.CameraUpdateSource;

public final class CameraHolder {
    public final CameraDelegate delegate;

    public CameraHolder(CameraDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * A null update is forwarded as null rather than wrapped, so the delegate must accept null.
     */
    public final void setCameraUpdate(CameraUpdateSource cameraUpdate) {
        GoogleMap update;
        update = cameraUpdate == null ? null : new GoogleMap(new ServiceWrapper(cameraUpdate), 0);
        this.delegate.applyCameraUpdate(update);
    }
}
