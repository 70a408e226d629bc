// Stands in for Play-services maps' GoogleMap (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// a local map that keeps its markers, camera, my-location layer, UI settings and listeners, so
// that a test can read them and click a marker as a user would.
package mapsapi;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.marker.MarkerOptions;
import app.marker.MarkerProxy;
import wrapper.RemoteObjectWrapper;

public final class CameraUpdateSource {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(MarkerProxy marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final List<MarkerState> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 0.0F, 0.0F, 0.0F);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    public MarkerProxy addMarker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        MarkerState marker = new MarkerState(options);
        markers.add(marker);
        return marker.proxy;
    }

    public void clear() {
        markers.clear();
    }

    public List<MarkerState> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = (CameraPosition) RemoteObjectWrapper.unwrap(update.wrapped);
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /** The camera ends where an animation would, at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /**
     * A tap on a visible marker: the listener sees it first; unless it consumes the tap, the
     * marker's info window opens and the camera centres on it. Returns whether the listener
     * consumed it.
     */
    public boolean performMarkerClick(MarkerProxy marker) {
        MarkerState state = null;
        for (MarkerState candidate : markers) {
            if (candidate.proxy.equals(marker)) {
                state = candidate;
            }
        }
        if (state == null || !state.visible) {
            throw new IllegalStateException("No visible marker to click on this map");
        }
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        moveCamera(new CameraUpdate(new RemoteObjectWrapper(
                new CameraPosition(state.position, camera.zoom, camera.tilt, camera.bearing))));
        return false;
    }

    /** A tap on the my-location button, which shows only while the layer and button are on. */
    public boolean performMyLocationButtonClick() {
        if (!myLocationEnabled || !uiSettings.myLocationButtonEnabled) {
            throw new IllegalStateException("The my-location button is not shown");
        }
        return myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick();
    }
}
