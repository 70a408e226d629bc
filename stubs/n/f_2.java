// Stands in for AppCompat's CascadingMenuPopup as the R8-merged layout listener reads it:
// v = the menus on screen in order (each an e_2), C = the anchor it is shown from, a() =
// isShowing(), dismiss().
package n;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;

public class f_2 extends CascadingMenuPopup {
    public final ArrayList<CascadingMenuInfo> v = showingMenus;
    public View C;

    public f_2(Handler subMenuHoverHandler, View anchor) {
        super(subMenuHoverHandler);
        this.C = anchor;
    }

    /** Showing while the first menu's window is. */
    public boolean a() {
        return v.size() > 0 && ((e_2) v.get(0)).a.isShowing();
    }

    /** Closes the menus from the last opened to the first. */
    public void dismiss() {
        for (int i = v.size() - 1; i >= 0; i--) {
            e_2 info = (e_2) v.get(i);
            if (info.a.isShowing()) {
                info.a.dismiss();
            }
        }
    }
}
