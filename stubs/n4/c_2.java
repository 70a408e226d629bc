// Stands in for androidx.core's GestureDetectorCompat as R8 named it (n4.c_2), as the swipe helper
// (H0.B_2) builds it: long press is off, since a long press stops the detector from reporting the
// scroll that starts a swipe, and the helper's rows are never dragged.
package n4;

import android.content.Context;
import android.view.GestureDetector;

public final class c_2 extends GestureDetector {
    public c_2(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
        setIsLongpressEnabled(false);
    }
}
