// Stands in for the delayed hover action of AppCompat's CascadingMenuPopup (an anonymous Runnable
// there), R8-merged with a kind selector; only kind 0 is created. It closes the menu shown after
// the hovered one, then opens the hovered item's submenu if the item is enabled and has one.
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.main.CallbackAdapter;

public class SubMenuHoverRunnable implements Runnable {
    // MenuBuilder's FLAG_KEEP_OPEN_ON_SUBMENU_OPENED (private in AppCompat).
    private static final int FLAG_KEEP_OPEN_ON_SUBMENU_OPENED = 4;

    public final CallbackAdapter adapter;
    public final CascadingMenuInfo nextInfo;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int kind;

    public SubMenuHoverRunnable(CallbackAdapter adapter, CascadingMenuInfo nextInfo, MenuItem item,
            MenuBuilder menu, int kind) {
        this.adapter = adapter;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        CascadingMenuPopup popup = (CascadingMenuPopup) adapter.target;
        if (nextInfo != null) {
            // No exit animation, so that closing submenus do not overlap.
            popup.shouldCloseImmediately = true;
            nextInfo.menu.close(false);
            popup.shouldCloseImmediately = false;
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, FLAG_KEEP_OPEN_ON_SUBMENU_OPENED);
        }
    }
}
