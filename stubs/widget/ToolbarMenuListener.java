// Stands in for the item click listener that AppCompat 1.4+'s Toolbar gives its ActionMenuView (an
// anonymous class there): the toolbar's menu providers are asked in order, and only when none
// handles the item is the toolbar's own listener asked.
package widget;

import android.view.MenuItem;

import app.main.MenuItemInterceptor;

public class ToolbarMenuListener implements OnActionMenuItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        for (MenuItemInterceptor interceptor : toolbar.T.p) {
            if (interceptor.owner.handleMenuItemSelected()) {
                return true;
            }
        }
        return toolbar.V != null && toolbar.V.onMenuItemClick(item);
    }
}
