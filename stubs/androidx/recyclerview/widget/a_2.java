// Stands in for RecyclerView.LayoutManager under its R8 name (a_2), as the merged scrollbar
// statics call it: G() is getChildCount(), and the static S(View) is getPosition(View), read from
// the child's layout params.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class a_2 extends RecyclerView.LayoutManager {
    public final int G() {
        return getChildCount();
    }

    public static int S(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }
}
