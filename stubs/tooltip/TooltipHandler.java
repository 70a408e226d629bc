// Stands in for AppCompat's TooltipCompatHandler (package-private in the library) under an R8 name.
// A new handler hands the anchor's tooltip text to TooltipCompat, which installs the library's own
// long-click and hover handler; hide() takes it off again. The last handler made is the active one.
package tooltip;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public final class TooltipHandler {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;

    public final View anchor;
    public final CharSequence text;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        TooltipCompat.setTooltipText(anchor, text);
        activeHandler = this;
    }

    public static void setPendingHandler(TooltipHandler handler) {
        pendingHandler = handler;
    }

    public void hide() {
        TooltipCompat.setTooltipText(anchor, null);
        if (activeHandler == this) {
            activeHandler = null;
        }
    }
}
