// Stands in for Play-services maps' IMarkerDelegate (com.google.android.gms:play-services-maps is
// served as an AAR on Google's repository but needs Play services at run time): the binder interface
// of one marker on a map.
package delegate;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";
    int GET_POSITION = 4;
    int SHOW_INFO_WINDOW = 11;
    int HIDE_INFO_WINDOW = 12;
    int SET_VISIBLE = 14;
    int EQUALS_REMOTE = 16;
    int HASH_CODE_REMOTE = 17;
    int SET_TAG = 29;
    int GET_TAG = 30;
}
