/*
 * Forwards marker operations to a MarkerProxy held by the InstanceWrapper base, casting the held
 * instance on each call. getPosition rewraps the proxy's LatLng in a ParcelableLatLng and returns
 * null when the proxy reports none. Tag, visibility and info-window calls pass straight through.
 */
package app.map;

import wrapping.ServiceWrapper;

import app.marker.MarkerProxy;

import com.google.android.gms.maps.model.LatLng;

import wrapper.InstanceWrapper;

public final class MarkerWrapper extends InstanceWrapper {
    public final ParcelableLatLng getPosition() {
        LatLng latLng = ((MarkerProxy)this.getGInstance()).getPosition();
        ParcelableLatLng position;
        if (latLng == null) {
            position = null;
        } else {
            position = new ParcelableLatLng(new ServiceWrapper(latLng));
        }

        return position;
    }

    public final Object getTag() {
        return ((MarkerProxy)this.getGInstance()).getTag();
    }

    public final void hideInfoWindow() {
        ((MarkerProxy)this.getGInstance()).hideInfoWindow();
    }

    /**
     * Unwrapping another MarkerWrapper first makes two wrappers compare by their proxies; any
     * other object reaches the proxy's equals unchanged. hashCode uses the proxy's hash to match.
     */
    public final boolean equals(Object other) {
        if (other instanceof MarkerWrapper) {
            other = ((MarkerWrapper)other).getGInstance();
        }
        return ((MarkerProxy)this.getGInstance()).equals(other);
    }

    public final void setTag(Object tag) {
        ((MarkerProxy)this.getGInstance()).setTag(tag);
    }

    public final int hashCode() {
        return ((MarkerProxy)this.getGInstance()).hashCode();
    }

    public final void setVisible(boolean isVisible) {
        ((MarkerProxy)this.getGInstance()).setVisible(isVisible);
    }

    public final void showInfoWindow() {
        ((MarkerProxy)this.getGInstance()).showInfoWindow();
    }

    public MarkerWrapper(ServiceWrapper instance) {
        super(instance);
    }
}
