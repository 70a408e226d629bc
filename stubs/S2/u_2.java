// Stands in for Material's NavigationMenuPresenter as the R8-merged listeners read it (its fields are
// private or package-private there): p = menu, r = adapter, n = menu view, o = header layout,
// K = isBehindStatusBar, M = paddingTopDefault, l(boolean) = updateMenuView(boolean).
package S2;

import android.view.View;
import android.widget.LinearLayout;

import n.NavigationMenu;

public class u_2 {
    public final NavigationMenu p;
    public final m_2 r;
    public final View n;
    public final LinearLayout o;
    public boolean K;
    public final int M;

    public u_2(NavigationMenu menu, m_2 adapter, View menuView, LinearLayout headerLayout, int paddingTopDefault) {
        this.p = menu;
        this.r = adapter;
        this.n = menuView;
        this.o = headerLayout;
        this.M = paddingTopDefault;
    }

    /** Rebinds the menu rows, unless the adapter has its updates suspended. */
    public void l(boolean cleared) {
        if (r != null) {
            r.update();
        }
    }
}
