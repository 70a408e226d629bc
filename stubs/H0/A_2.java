// Stands in for ItemTouchHelper's gesture listener as R8 named it (H0.A_2). Fed by the helper's
// gesture detector, it selects the row under the finger for swiping once the finger scrolls past
// the touch slop. a is cleared when the helper leaves its list, so a gesture still under way then
// selects nothing.
package H0;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class A_2 extends GestureDetector.SimpleOnGestureListener {
    public boolean a = true;
    final B_2 helper;

    public A_2(B_2 helper) {
        this.helper = helper;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
        return a && helper.checkSelectForSwipe(event);
    }
}
