// Stands in for AppCompat's ActionMenuView.OnMenuItemClickListener, the listener type that the
// ActionMenuView stand-in holds.
package widget;

import android.view.MenuItem;

public interface OnActionMenuItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
