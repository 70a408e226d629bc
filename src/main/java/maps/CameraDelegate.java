package maps;

import wrappers.GoogleMap;

/**
 * Exposes a camera holder and applies wrapped camera updates, which may arrive as null.
 */
public interface CameraDelegate {
    CameraHolder getCameraHolder();

    void applyCameraUpdate(GoogleMap googleMap);
}
