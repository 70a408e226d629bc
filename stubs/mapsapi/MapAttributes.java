// Stands in for Play-services maps' R.styleable.MapAttrs (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// the map view's XML attributes, declared in res/values/maps_extra.xml.
package mapsapi;

import com.obtevia.loyalty2.R;

public final class MapAttributes {
    public static final int[] attrs = R.styleable.MapAttrs;

    private MapAttributes() {
    }
}
