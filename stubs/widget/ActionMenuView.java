// Stands in for the two listeners of AppCompat's ActionMenuView that its menu callback reads
// (private there), under the field names the merged code uses: N is the item click listener
// (mOnMenuItemClickListener), I the outer menu callback (mMenuBuilderCallback).
package widget;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuView {
    public OnActionMenuItemClickListener N;
    public MenuBuilder.Callback I;
}
