package storeutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes a view subtree that has just been measured again take its new sizes at once
 * ("LayoutWrapContentUpdater"): each view is laid out at its current left/top with its measured
 * width and height, children first.
 */
public final class LayoutWrapHelper {
    public static final String TAG = "LayoutWrapContentUpdater";

    private LayoutWrapHelper() {
    }

    public static void relayoutChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                relayoutChildren(group.getChildAt(i));
            }
        }
        int left = view.getLeft();
        int top = view.getTop();
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }
}
