/*
 * Holds an inbox list screen: the RecyclerView, its empty-state text and a mode-0 MultiViewAdapter
 * created once with the holder. setItems copies new messages into that adapter, hands it the
 * current InboxClickListener, installs it on the list again and, when remote config allows
 * swipe-to-delete (on by default), builds a new swipe callback and helper for the list. The helper
 * from the previous call is kept in swipeHelper so the next call can unbind it. The swipe callback
 * reads pendingDetail and adapter from this holder when a row is swiped.
 */
package inbox;

import H0.A_2;
import H0.B_2;
import H0.w_2;
import H0.x_2;
import H0.z_2;

import android.content.Context;
import android.content.res.Resources;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevia.loyalty2.R;

import java.util.ArrayList;

import config.RemoteConfig;
import loyalty.inbox.ui.InboxClickListener;

public final class SwipeableListViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final Context context;
    public final ArrayList items;
    public final MultiViewAdapter adapter;
    /**
     * Read by the swipe callback to reach the list fragment; while null, a swipe only rebinds the
     * list.
     */
    public InboxClickListener pendingDetail;
    /**
     * Copied into the adapter's extra by setItems; null leaves the adapter's earlier listener in
     * place.
     */
    public InboxClickListener currentDetail;
    public final boolean swipeToDeleteEnabled;
    public static final int NONE = 0;
    private B_2 swipeHelper;

    public SwipeableListViewHolder(View view) {
        super(view);
        // Read once here, so a config change affects only holders created after it.
        this.swipeToDeleteEnabled = (Boolean) RemoteConfig.get(":loyalty:inbox:inboxMessageEnableSwipeToDelete", Boolean.TRUE);
        this.items = new ArrayList();
        this.adapter = new MultiViewAdapter(0);
        this.context = view.getContext();
        this.emptyView = (TextView) view.findViewById(R.id.empty_view);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    public final void setItems(ArrayList list) {
        MultiViewAdapter multiViewAdapter = this.adapter;
        ArrayList adapterItems = (ArrayList) multiViewAdapter.items;
        // The adapter keeps its own copy, while swiped positions are looked up in the caller's
        // list, so the two match only while the caller leaves that list unchanged.
        adapterItems.clear();
        adapterItems.addAll(list);
        multiViewAdapter.notifyDataSetChanged();
        InboxClickListener listener = this.currentDetail;
        if (listener != null) {
            multiViewAdapter.extra = listener;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The adapter and a new LinearLayoutManager are set again on every call.
            recyclerView.setAdapter(multiViewAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
        if (this.swipeToDeleteEnabled) {
            Context holderContext = this.context;
            SwipeBackgroundDecoration swipeBackgroundDecoration = new SwipeBackgroundDecoration(this, holderContext, list);
            B_2 touchHelper = new B_2(swipeBackgroundDecoration);
            // Detach the helper built by the previous call so only the newest one handles swipes.
            B_2 previousHelper = this.swipeHelper;
            if (previousHelper != null && previousHelper.r != null) {
                previousHelper.r.removeItemDecoration(previousHelper);
                previousHelper.r.removeOnItemTouchListener(previousHelper.z);
                previousHelper.r.removeOnChildAttachStateChangeListener(previousHelper);
            }
            this.swipeHelper = touchHelper;
            // Attach the swipe helper to the list, first detaching it from any list it was attached to.
            if (recyclerView != null) {
                // Field r records the list the helper is bound to; binding is skipped when it is
                // already this list.
                RecyclerView attached = touchHelper.r;
                if (attached != recyclerView) {
                    w_2 touchListener = touchHelper.z;
                    if (attached != null) {
                        attached.removeItemDecoration(touchHelper);
                        RecyclerView previous = touchHelper.r;
                        previous.removeOnItemTouchListener(touchListener);
                        touchHelper.r.removeOnChildAttachStateChangeListener(touchHelper);
                        // Before rebinding, each pending entry in p is cancelled and the list
                        // cleared, the velocity tracker is recycled and dropped, and the objects
                        // in y and x are released.
                        ArrayList animations = touchHelper.p;
                        int size = animations.size() - 1;
                        while (size >= 0) {
                            x_2 animation = (x_2) animations.get(0);
                            animation.g.cancel();
                            touchHelper.m.getClass();
                            z_2.a(animation.e);
                            size--;
                        }
                        animations.clear();
                        touchHelper.w = null;
                        VelocityTracker velocityTracker = touchHelper.t;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            touchHelper.t = null;
                        }
                        A_2 gestureListener = touchHelper.y;
                        if (gestureListener != null) {
                            gestureListener.a = false;
                            touchHelper.y = null;
                        }
                        if (touchHelper.x != null) {
                            touchHelper.x = null;
                        }
                    }
                    // The new list gets the decoration, the touch listener and the attach listener,
                    // the same three that were removed above.
                    touchHelper.r = recyclerView;
                    Resources resources = recyclerView.getResources();
                    // Swipe escape velocities come from the new list's resources and the touch
                    // slop from its context's ViewConfiguration, so they match the list being
                    // bound.
                    touchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                    touchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                    touchHelper.r.addItemDecoration(touchHelper);
                    touchHelper.r.addOnItemTouchListener(touchListener);
                    RecyclerView target = touchHelper.r;
                    target.addOnChildAttachStateChangeListener(touchHelper);
                    // New objects for y and x are built from the new list's context once the three
                    // listeners are in place.
                    touchHelper.y = new A_2(touchHelper);
                    touchHelper.x = new n4.c_2(touchHelper.r.getContext(), touchHelper.y);
                }
            }
        }
    }
}
