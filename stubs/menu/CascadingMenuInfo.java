// Stands in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (private there): one menu on
// screen in a cascading popup.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public class CascadingMenuInfo {
    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
