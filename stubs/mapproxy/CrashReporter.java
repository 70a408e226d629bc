// Stands in for Play-services maps' bundle helper (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// copies the map's saved state (kept under one key) from one bundle to another.
package mapproxy;

import android.os.Bundle;

public final class CrashReporter {
    public static final String MAP_STATE = "map_state";

    private CrashReporter() {
    }

    public static void copyBundle(Bundle from, Bundle to) {
        if (from == null || to == null) {
            return;
        }
        Bundle state = from.getBundle(MAP_STATE);
        if (state != null) {
            to.putBundle(MAP_STATE, state);
        }
    }
}
