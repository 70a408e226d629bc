// Stands in for AppCompat's CascadingMenuPopup.CascadingMenuInfo as the R8-merged layout listener
// reads it: a = the popup window that shows the menu.
package n;

import androidx.appcompat.view.menu.MenuBuilder;

import menu.CascadingMenuInfo;
import o.ListPopup;

public class e_2 extends CascadingMenuInfo {
    public final ListPopup a;

    public e_2(ListPopup window, MenuBuilder menu) {
        super(menu);
        this.a = window;
    }
}
