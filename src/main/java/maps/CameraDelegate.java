/*
 * Contract pairing a CameraHolder getter with a callback that receives an ExtensionMap.
 */
package maps;

import org.xms.g.maps.ExtensionMap;

public interface CameraDelegate {
    CameraHolder getCameraHolder();

    void onMapReady(ExtensionMap googleMap);
}
