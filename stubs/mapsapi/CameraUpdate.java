// Stands in for Play-services maps' CameraUpdate (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// a handle to a camera change made by the camera-update factory.
package mapsapi;

import wrapper.RemoteObject;

public final class CameraUpdate {
    public final RemoteObject wrapped;

    public CameraUpdate(RemoteObject wrapped) {
        if (wrapped == null) {
            throw new NullPointerException("null reference");
        }
        this.wrapped = wrapped;
    }
}
