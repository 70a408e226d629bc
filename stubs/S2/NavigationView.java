// Stands in for Material's NavigationView as the R8-merged inset listener (StoreLayoutListener
// kind 1) reads it, in the Material release the app was built with: x = the location buffer,
// v = the menu presenter, A/B = whether the top/bottom inset scrims are enabled, and a scrim drawn
// over each system-bar inset edge whose draw flag is set (ScrimInsetsFrameLayout).
package S2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Keeps the inset scrim drawing of Material's NavigationView: the scrim drawable is drawn over
 * each system-window inset edge whose flag is set, and drawing is skipped while the insets are
 * empty or no drawable is given.
 */
public class NavigationView extends FrameLayout {
    public final int[] x = new int[2];
    public final u_2 v;
    public boolean A = true;
    public boolean B = true;

    private final Drawable insetForeground;
    private final Rect insets = new Rect();
    private final Rect tempRect = new Rect();
    private boolean drawTopInsetForeground = true;
    private boolean drawBottomInsetForeground = true;
    private boolean drawLeftInsetForeground = true;
    private boolean drawRightInsetForeground = true;

    public NavigationView(Context context, u_2 presenter, Drawable insetForeground) {
        super(context);
        this.v = presenter;
        this.insetForeground = insetForeground;
        setWillNotDraw(true);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        setWillNotDraw(insets.isEmpty() || insetForeground == null);
        postInvalidateOnAnimation();
        // The insets are passed on to the frame's default handling here, while Material's
        // ScrimInsetsFrameLayout returns them consumed.
        return super.onApplyWindowInsets(windowInsets);
    }

    public void setDrawTopInsetForeground(boolean draw) {
        drawTopInsetForeground = draw;
        invalidate();
    }

    public void setDrawBottomInsetForeground(boolean draw) {
        drawBottomInsetForeground = draw;
        invalidate();
    }

    public void setDrawLeftInsetForeground(boolean draw) {
        drawLeftInsetForeground = draw;
        invalidate();
    }

    public void setDrawRightInsetForeground(boolean draw) {
        drawRightInsetForeground = draw;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (insetForeground == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int saveCount = canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        if (drawTopInsetForeground) {
            drawScrim(canvas, 0, 0, width, insets.top);
        }
        if (drawBottomInsetForeground) {
            drawScrim(canvas, 0, height - insets.bottom, width, height);
        }
        if (drawLeftInsetForeground) {
            drawScrim(canvas, 0, insets.top, insets.left, height - insets.bottom);
        }
        if (drawRightInsetForeground) {
            drawScrim(canvas, width - insets.right, insets.top, width, height - insets.bottom);
        }
        canvas.restoreToCount(saveCount);
    }

    private void drawScrim(Canvas canvas, int left, int top, int right, int bottom) {
        tempRect.set(left, top, right, bottom);
        insetForeground.setBounds(tempRect);
        insetForeground.draw(canvas);
    }
}
