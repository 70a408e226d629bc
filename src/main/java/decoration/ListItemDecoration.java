/*
 * Adds a fixed gap before every item but the first, with the dp constant turned into pixels once
 * at construction.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of a list: SPACING_DP between neighbouring items, along the list's direction.
 */
public final class ListItemDecoration extends RecyclerView.ItemDecoration {
    public static final int SPACING_DP = 8;

    public final int spacingPx;

    public ListItemDecoration(Context context) {
        // Rounded to whole pixels: density 2.75 gives 8 × 2.75 = 22 px.
        this.spacingPx = Math.round(SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap, nor does a view with NO_POSITION (-1), such as one being
        // removed.
        if (position <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager, or a vertical linear one, spaces on top.
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.left = spacingPx;
        } else {
            outRect.top = spacingPx;
        }
    }
}
