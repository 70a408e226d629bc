// Stands in for the submenu-hover state of AppCompat's CascadingMenuPopup (a package-private class
// there): the handler that delays opening a hovered submenu, the menus on screen in order, and the
// flag that skips exit animations while an open submenu is closed.
package menu;

import android.os.Handler;

import java.util.ArrayList;

public class CascadingMenuPopup {
    public final Handler subMenuHoverHandler;
    public final ArrayList<CascadingMenuInfo> showingMenus = new ArrayList<>();
    public boolean shouldCloseImmediately;

    public CascadingMenuPopup(Handler subMenuHoverHandler) {
        this.subMenuHoverHandler = subMenuHoverHandler;
    }
}
