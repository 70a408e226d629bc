/*
 * Drives swipe-to-delete for the inbox list as an ItemTouchHelper callback: rows move only
 * leftward, and a completed swipe selects the message on the list fragment and opens a
 * confirmation dialog. While a row is swiped, onChildDraw paints the revealed strip in the primary
 * color with a delete icon at its right end. Swiped positions are looked up in the list handed in
 * at construction, and the owning SwipeableListViewHolder supplies the adapter to refresh and the
 * listener that leads to the fragment.
 */
package inbox;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtevia.loyalty2.R;

import java.util.ArrayList;
import java.util.List;

import app.inbox.model.FeedItem;
import app.ui.validation.DialogClickHandler;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import loyalty.inbox.ui.InboxClickListener;
import loyalty.inbox.ui.InboxListFragment;

public final class SwipeBackgroundDecoration extends ItemTouchHelper.Callback {
    public final SwipeableListViewHolder holder;
    public final List items;
    /**
     * Reused on every frame; its color and bounds are set again before each draw.
     */
    public final ColorDrawable background;
    public final int backgroundColor;
    public final Paint clearPaint;
    public final Drawable deleteIcon;
    /**
     * Width and height stay 0 when the icon resource cannot be loaded.
     */
    public int iconWidth;
    public int iconHeight;

    public SwipeBackgroundDecoration(SwipeableListViewHolder holder, Context context, ArrayList items) {
        this.holder = holder;
        this.items = items;
        this.background = new ColorDrawable();
        this.backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.clearPaint = new Paint();
        // CLEAR mode erases the pixels under whatever this paint draws.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_24px);
        Drawable drawable = this.deleteIcon;
        if (drawable != null) {
            this.iconWidth = drawable.getIntrinsicWidth();
            this.iconHeight = drawable.getIntrinsicHeight();
        }
    }

    /** Rows are swiped to the left to delete them; they are never dragged. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Selects the swiped message on the inbox list and asks to confirm its deletion. Confirming
     * deletes it (the list then drops it); cancelling puts the row back.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // NO_POSITION is returned when the row no longer has a place in the adapter, so the
        // position is checked before use.
        int position = viewHolder.getAdapterPosition();
        InboxClickListener listener = this.holder.pendingDetail;
        // Without a usable position, item or listener, the whole list is rebound and no dialog
        // opens.
        if (position == RecyclerView.NO_POSITION || position >= this.items.size() || listener == null) {
            this.holder.adapter.notifyDataSetChanged();
            return;
        }
        InboxListFragment fragment = listener.fragment;
        // The message is stored on the fragment before the dialog opens, ahead of either button.
        fragment.selectedMessage = (FeedItem) this.items.get(position);
        new MaterialAlertDialogBuilder(viewHolder.itemView.getContext())
                .setTitle(R.string.inbox_delete_message_title)
                .setMessage(R.string.inbox_delete_message_text)
                .setPositiveButton(R.string.inbox_delete_message_confirm, new DialogClickHandler(2, fragment))
                .setNegativeButton(R.string.button_cancel, null)
                .setOnDismissListener(dialog -> this.holder.adapter.notifyItemChanged(position))
                .show();
    }

    // Draws the background and delete icon behind a swiped item, or clears that area when it is at rest.
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean active) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, active);
        View view = viewHolder.itemView;
        int height = view.getHeight();
        // Drawn whenever the row is offset or still being touched.
        if (dX != 0.0f || active) {
            ColorDrawable colorDrawable = this.background;
            colorDrawable.setColor(this.backgroundColor);
            // dX is negative on a left swipe, so the strip spans from the row's shifted right edge
            // to its resting one: right 1080 and dX -300 give 780 to 1080.
            colorDrawable.setBounds(view.getRight() + ((int) dX), view.getTop(), view.getRight(), view.getBottom());
            colorDrawable.draw(canvas);
            int top = view.getTop();
            int iconHeight = this.iconHeight;
            // The icon is centred vertically and inset from the right by that same margin: row
            // height 120 and icon 24 give margin 48, so the icon spans 48 to 72 below the row top
            // and ends 48 left of the right edge.
            int margin = (height - iconHeight) / 2;
            top += margin;
            int left = (view.getRight() - margin) - this.iconWidth;
            int right = view.getRight() - margin;
            Drawable drawable = this.deleteIcon;
            drawable.setBounds(left, top, right, iconHeight + top);
            drawable.draw(canvas);
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, active);
            return;
        }
        // At rest the strip area is erased with the clear paint; with dX 0 the rectangle has zero
        // width.
        canvas.drawRect(view.getRight() + dX, (float) view.getTop(), view.getRight(), (float) view.getBottom(), this.clearPaint);
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, false);
    }
}
