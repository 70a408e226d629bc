// Stands in for androidx.recyclerview's ItemTouchHelper as R8 named it (H0.B_2). The app attaches it
// to a list itself (SwipeableListViewHolder), through the fields below, instead of calling
// attachToRecyclerView: r the list, z the touch listener, y and x the gesture listener and
// detector, p the running settle animations, t the velocity tracker, f and g the swipe escape and
// maximum velocities, q the touch slop, m the callback, w the row being moved. It swipes rows: a row
// follows the finger sideways and, past the callback's threshold or fast enough, slides out and is
// handed to the callback's onSwiped; otherwise it slides back. Rows are not dragged to new places
// (the app's callbacks allow no drag).
package H0;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import n4.c_2;

public final class B_2 extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    static final int DIRECTION_FLAG_COUNT = 8;
    static final int SWIPE_MASK = ((1 << DIRECTION_FLAG_COUNT) - 1) << DIRECTION_FLAG_COUNT;

    public final ItemTouchHelper.Callback m;
    public final ArrayList<x_2> p = new ArrayList<>();
    public RecyclerView r;
    public final w_2 z;
    public A_2 y;
    public c_2 x;
    public VelocityTracker t;
    public View w;
    public float f;
    public float g;
    public int q;

    RecyclerView.ViewHolder selected;
    int actionState = ItemTouchHelper.ACTION_STATE_IDLE;
    int selectedFlags;
    int activePointerId = -1;
    float initialTouchX;
    float initialTouchY;
    float dX;
    float dY;
    float selectedStartX;
    float selectedStartY;
    /** Rows that slid out and stay translated until the list lets them go. */
    final List<View> pendingCleanup = new ArrayList<>();
    private final float[] tmpPosition = new float[2];

    public B_2(ItemTouchHelper.Callback callback) {
        this.m = callback;
        this.z = new w_2(this);
    }

    /** The finger went down: its position is where any swipe is measured from. */
    void onDown(MotionEvent event) {
        activePointerId = event.getPointerId(0);
        initialTouchX = event.getX();
        initialTouchY = event.getY();
        if (t != null) {
            t.recycle();
        }
        t = VelocityTracker.obtain();
        if (selected == null) {
            // A row that is still sliding back is caught where it is.
            x_2 animation = findAnimation(event);
            if (animation != null) {
                initialTouchX -= animation.x;
                initialTouchY -= animation.y;
                endRecoverAnimation(animation.e, true);
                if (pendingCleanup.remove(animation.e.itemView)) {
                    m.clearView(r, animation.e);
                }
                select(animation.e, animation.actionState);
                updateDxDy(event, selectedFlags, 0);
            }
        }
    }

    /**
     * Called as the finger moves with no row selected: selects the row under the first touch
     * for swiping once the move passes the slop across the list's scroll direction, in a
     * direction the callback allows for that row.
     */
    boolean checkSelectForSwipe(MotionEvent event) {
        if (selected != null || actionState != ItemTouchHelper.ACTION_STATE_IDLE || !m.isItemViewSwipeEnabled()
                || r == null || r.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING || activePointerId == -1) {
            return false;
        }
        int index = event.findPointerIndex(activePointerId);
        RecyclerView.LayoutManager layoutManager = r.getLayoutManager();
        if (index < 0 || layoutManager == null) {
            return false;
        }
        float dx = event.getX(index) - initialTouchX;
        float dy = event.getY(index) - initialTouchY;
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        if (absDx < q && absDy < q) {
            return false;
        }
        if ((absDx > absDy && layoutManager.canScrollHorizontally()) || (absDy > absDx && layoutManager.canScrollVertically())) {
            return false;
        }
        View child = findChildView(event);
        if (child == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = r.getChildViewHolder(child);
        int swipeFlags = (absoluteFlags(holder) & SWIPE_MASK) >> DIRECTION_FLAG_COUNT;
        if (swipeFlags == 0) {
            return false;
        }
        if (absDx > absDy) {
            if ((dx < 0 && (swipeFlags & ItemTouchHelper.LEFT) == 0) || (dx > 0 && (swipeFlags & ItemTouchHelper.RIGHT) == 0)) {
                return false;
            }
        } else if ((dy < 0 && (swipeFlags & ItemTouchHelper.UP) == 0) || (dy > 0 && (swipeFlags & ItemTouchHelper.DOWN) == 0)) {
            return false;
        }
        dX = 0f;
        dY = 0f;
        select(holder, ItemTouchHelper.ACTION_STATE_SWIPE);
        return true;
    }

    private int absoluteFlags(RecyclerView.ViewHolder holder) {
        return m.convertToAbsoluteDirection(m.getMovementFlags(r, holder), r.getLayoutDirection());
    }

    /** The finger moved with a row selected: the row follows it in the allowed directions. */
    void onMove(MotionEvent event, int pointerIndex) {
        updateDxDy(event, selectedFlags, pointerIndex);
        r.invalidate();
    }

    void updateDxDy(MotionEvent event, int directionFlags, int pointerIndex) {
        dX = event.getX(pointerIndex) - initialTouchX;
        dY = event.getY(pointerIndex) - initialTouchY;
        if ((directionFlags & ItemTouchHelper.LEFT) == 0) {
            dX = Math.max(0, dX);
        }
        if ((directionFlags & ItemTouchHelper.RIGHT) == 0) {
            dX = Math.min(0, dX);
        }
        if ((directionFlags & ItemTouchHelper.UP) == 0) {
            dY = Math.max(0, dY);
        }
        if ((directionFlags & ItemTouchHelper.DOWN) == 0) {
            dY = Math.min(0, dY);
        }
    }

    /**
     * Makes holder the selected row (null releases the current one). A released row slides out
     * when the swipe went far or fast enough, else back into place.
     */
    void select(RecyclerView.ViewHolder holder, int state) {
        if (holder == selected && state == actionState) {
            return;
        }
        int previousState = actionState;
        endRecoverAnimation(holder, true);
        actionState = state;
        boolean animating = false;
        if (selected != null) {
            RecyclerView.ViewHolder previous = selected;
            if (previous.itemView.getParent() != null) {
                int swipeDir = previousState == ItemTouchHelper.ACTION_STATE_SWIPE ? swipeIfNecessary(previous) : 0;
                releaseVelocityTracker();
                float targetX = 0f;
                float targetY = 0f;
                if ((swipeDir & (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.START | ItemTouchHelper.END)) != 0) {
                    targetX = Math.signum(dX) * r.getWidth();
                } else if ((swipeDir & (ItemTouchHelper.UP | ItemTouchHelper.DOWN)) != 0) {
                    targetY = Math.signum(dY) * r.getHeight();
                }
                int animationType = swipeDir > 0 ? ItemTouchHelper.ANIMATION_TYPE_SWIPE_SUCCESS : ItemTouchHelper.ANIMATION_TYPE_SWIPE_CANCEL;
                selectedDxDy(tmpPosition);
                float startX = tmpPosition[0];
                float startY = tmpPosition[1];
                x_2 animation = new x_2(this, previous, previousState, startX, startY, targetX, targetY, swipeDir);
                animation.g.setDuration(m.getAnimationDuration(r, animationType, targetX - startX, targetY - startY));
                p.add(animation);
                animation.start();
                animating = true;
            } else {
                m.clearView(r, previous);
            }
            selected = null;
            w = null;
        }
        if (holder != null) {
            int stateMask = (1 << (DIRECTION_FLAG_COUNT + DIRECTION_FLAG_COUNT * state)) - 1;
            selectedFlags = (absoluteFlags(holder) & stateMask) >> (state * DIRECTION_FLAG_COUNT);
            selectedStartX = holder.itemView.getLeft();
            selectedStartY = holder.itemView.getTop();
            selected = holder;
            w = holder.itemView;
        }
        ViewParent parent = r.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(selected != null);
        }
        if (!animating && r.getLayoutManager() != null) {
            r.getLayoutManager().requestSimpleAnimationsInNextLayout();
        }
        m.onSelectedChanged(selected, actionState);
        r.invalidate();
    }

    /** The swipe direction that a release of holder completes, or 0 when it slides back. */
    private int swipeIfNecessary(RecyclerView.ViewHolder holder) {
        int originalFlags = m.getMovementFlags(r, holder);
        int flags = (m.convertToAbsoluteDirection(originalFlags, r.getLayoutDirection()) & SWIPE_MASK) >> DIRECTION_FLAG_COUNT;
        if (flags == 0) {
            return 0;
        }
        int relativeFlags = (originalFlags & SWIPE_MASK) >> DIRECTION_FLAG_COUNT;
        boolean horizontalFirst = Math.abs(dX) > Math.abs(dY);
        int swipeDir = checkSwipe(holder, flags, horizontalFirst);
        if (swipeDir > 0) {
            // A direction the callback gave as start or end is reported that way.
            return horizontalFirst && (relativeFlags & swipeDir) == 0
                    ? ItemTouchHelper.Callback.convertToRelativeDirection(swipeDir, r.getLayoutDirection()) : swipeDir;
        }
        swipeDir = checkSwipe(holder, flags, !horizontalFirst);
        if (swipeDir > 0 && !horizontalFirst && (relativeFlags & swipeDir) == 0) {
            return ItemTouchHelper.Callback.convertToRelativeDirection(swipeDir, r.getLayoutDirection());
        }
        return swipeDir;
    }

    /** A fling along the move in an allowed direction, or a move past the threshold, swipes. */
    private int checkSwipe(RecyclerView.ViewHolder holder, int flags, boolean horizontal) {
        int negative = horizontal ? ItemTouchHelper.LEFT : ItemTouchHelper.UP;
        int positive = horizontal ? ItemTouchHelper.RIGHT : ItemTouchHelper.DOWN;
        if ((flags & (negative | positive)) == 0) {
            return 0;
        }
        float delta = horizontal ? dX : dY;
        int dirFlag = delta > 0 ? positive : negative;
        if (t != null && activePointerId > -1) {
            t.computeCurrentVelocity(1000, m.getSwipeVelocityThreshold(g));
            float velocity = horizontal ? t.getXVelocity(activePointerId) : t.getYVelocity(activePointerId);
            float crossVelocity = horizontal ? t.getYVelocity(activePointerId) : t.getXVelocity(activePointerId);
            int velocityDirFlag = velocity > 0f ? positive : negative;
            float absVelocity = Math.abs(velocity);
            if ((velocityDirFlag & flags) != 0 && dirFlag == velocityDirFlag
                    && absVelocity >= m.getSwipeEscapeVelocity(f) && absVelocity > Math.abs(crossVelocity)) {
                return velocityDirFlag;
            }
        }
        float threshold = (horizontal ? r.getWidth() : r.getHeight()) * m.getSwipeThreshold(holder);
        if ((flags & dirFlag) != 0 && Math.abs(delta) > threshold) {
            return dirFlag;
        }
        return 0;
    }

    private void selectedDxDy(float[] out) {
        View view = selected.itemView;
        if ((selectedFlags & (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)) != 0) {
            out[0] = selectedStartX + dX - view.getLeft();
        } else {
            out[0] = view.getTranslationX();
        }
        if ((selectedFlags & (ItemTouchHelper.UP | ItemTouchHelper.DOWN)) != 0) {
            out[1] = selectedStartY + dY - view.getTop();
        } else {
            out[1] = view.getTranslationY();
        }
    }

    /** A settle animation ended: a row that slid back is reset, a swiped one goes to onSwiped. */
    void onRecoverEnded(x_2 animation) {
        if (animation.overridden) {
            return;
        }
        if (animation.swipeDir <= 0) {
            m.clearView(r, animation.e);
        } else {
            pendingCleanup.add(animation.e.itemView);
            animation.pendingCleanup = true;
            postDispatchSwipe(animation, animation.swipeDir);
        }
    }

    /** onSwiped runs once the list has no running item or settle animations, outside a layout. */
    private void postDispatchSwipe(x_2 animation, int swipeDir) {
        r.post(new Runnable() {
            @Override
            public void run() {
                if (r != null && r.isAttachedToWindow() && !animation.overridden
                        && animation.e.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    RecyclerView.ItemAnimator animator = r.getItemAnimator();
                    if ((animator == null || !animator.isRunning(null)) && !hasRunningRecoverAnimation()) {
                        m.onSwiped(animation.e, swipeDir);
                    } else {
                        r.post(this);
                    }
                }
            }
        });
    }

    private boolean hasRunningRecoverAnimation() {
        for (x_2 animation : p) {
            if (!animation.ended) {
                return true;
            }
        }
        return false;
    }

    void endRecoverAnimation(RecyclerView.ViewHolder holder, boolean override) {
        for (int i = p.size() - 1; i >= 0; i--) {
            x_2 animation = p.get(i);
            if (animation.e == holder) {
                animation.overridden |= override;
                if (!animation.ended) {
                    animation.g.cancel();
                }
                p.remove(i);
                return;
            }
        }
    }

    void releaseVelocityTracker() {
        if (t != null) {
            t.recycle();
            t = null;
        }
    }

    private x_2 findAnimation(MotionEvent event) {
        if (p.isEmpty()) {
            return null;
        }
        View target = findChildView(event);
        for (int i = p.size() - 1; i >= 0; i--) {
            x_2 animation = p.get(i);
            if (animation.e.itemView == target) {
                return animation;
            }
        }
        return null;
    }

    private View findChildView(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (w != null && hitTest(w, x, y, selectedStartX + dX, selectedStartY + dY)) {
            return w;
        }
        for (int i = p.size() - 1; i >= 0; i--) {
            x_2 animation = p.get(i);
            View view = animation.e.itemView;
            if (hitTest(view, x, y, animation.x, animation.y)) {
                return view;
            }
        }
        return r.findChildViewUnder(x, y);
    }

    private static boolean hitTest(View child, float x, float y, float left, float top) {
        return x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight();
    }

    /** Draws the selected row where the finger has it and each settling row on its way. */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (x_2 animation : p) {
            animation.update();
            int count = canvas.save();
            m.onChildDraw(canvas, parent, animation.e, animation.x, animation.y, animation.actionState, false);
            canvas.restoreToCount(count);
        }
        if (selected != null) {
            selectedDxDy(tmpPosition);
            int count = canvas.save();
            m.onChildDraw(canvas, parent, selected, tmpPosition[0], tmpPosition[1], actionState, true);
            canvas.restoreToCount(count);
        }
    }

    /** Draws over the rows, drops finished settle animations and redraws while any runs. */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (x_2 animation : p) {
            int count = canvas.save();
            m.onChildDrawOver(canvas, parent, animation.e, animation.x, animation.y, animation.actionState, false);
            canvas.restoreToCount(count);
        }
        if (selected != null) {
            selectedDxDy(tmpPosition);
            int count = canvas.save();
            m.onChildDrawOver(canvas, parent, selected, tmpPosition[0], tmpPosition[1], actionState, true);
            canvas.restoreToCount(count);
        }
        boolean running = false;
        for (int i = p.size() - 1; i >= 0; i--) {
            x_2 animation = p.get(i);
            if (animation.ended && !animation.pendingCleanup) {
                p.remove(i);
            } else if (!animation.ended) {
                running = true;
            }
        }
        if (running) {
            parent.invalidate();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A row coming in needs nothing; rows are only tracked once touched.
    }

    /** A row leaving the list is released, or its settle animation and translation dropped. */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        RecyclerView.ViewHolder holder = r.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        if (selected != null && holder == selected) {
            select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        } else {
            endRecoverAnimation(holder, false);
            if (pendingCleanup.remove(holder.itemView)) {
                m.clearView(r, holder);
            }
        }
    }
}
