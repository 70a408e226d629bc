/*
 * Contract exposing a MapDelegate getter and a marker click handler returning a boolean.
 */
package maps;

import app.map.MarkerWrapper;

public interface MapDelegate2 {
    MapDelegate getUiSettings();

    boolean onMarkerClick(MarkerWrapper markerWrapper);
}
