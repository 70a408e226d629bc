// Stands in for ItemTouchHelper's OnItemTouchListener as R8 named it (H0.w_2): it watches the list's
// touches for its helper (B_2), takes them over once a row is being swiped, and moves or releases
// that row.
package H0;

import android.view.MotionEvent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class w_2 implements RecyclerView.OnItemTouchListener {
    final B_2 helper;

    w_2(B_2 helper) {
        this.helper = helper;
    }

    /** Feeds the gesture detector, which selects a row to swipe; then the list's touches are ours. */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (helper.x != null) {
            helper.x.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            helper.onDown(event);
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            helper.activePointerId = -1;
            helper.select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        }
        if (helper.t != null) {
            helper.t.addMovement(event);
        }
        return helper.selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (helper.x != null) {
            helper.x.onTouchEvent(event);
        }
        if (helper.t != null) {
            helper.t.addMovement(event);
        }
        if (helper.activePointerId == -1 || helper.selected == null) {
            return;
        }
        int index = event.findPointerIndex(helper.activePointerId);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (index >= 0) {
                    helper.onMove(event, index);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (helper.t != null) {
                    helper.t.clear();
                }
                // A cancelled touch releases the row like a lifted finger.
            case MotionEvent.ACTION_UP:
                helper.select(null, ItemTouchHelper.ACTION_STATE_IDLE);
                helper.activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The row follows the other finger when the one moving it lifts.
                int pointerIndex = event.getActionIndex();
                if (event.getPointerId(pointerIndex) == helper.activePointerId) {
                    helper.activePointerId = event.getPointerId(pointerIndex == 0 ? 1 : 0);
                    helper.updateDxDy(event, helper.selectedFlags, pointerIndex);
                }
                break;
            }
            default:
                break;
        }
    }

    /** A parent taking the touch over releases the row. */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            helper.select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }
}
