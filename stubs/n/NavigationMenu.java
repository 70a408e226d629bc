// Stands in for the menu that Material's NavigationMenuPresenter holds (a MenuBuilder), with the
// item action under its R8 name q = performItemAction(item, presenter, flags).
package n;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import S2.u_2;

public class NavigationMenu extends MenuBuilder {
    public NavigationMenu(Context context) {
        super(context);
    }

    /**
     * Runs the item's action. The presenter stand-in is not a MenuPresenter, so a submenu the item
     * opens goes to the menu's own presenters.
     */
    public boolean q(MenuItem item, u_2 presenter, int flags) {
        return performItemAction(item, flags);
    }
}
