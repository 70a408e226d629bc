// Stands in for the menu state of AppCompat 1.4+'s Toolbar (private there; AppCompat 1.2.0 has
// neither), under the field names the merged code uses: T is the menu host helper
// (mMenuHostHelper), V the toolbar's item click listener (mOnMenuItemClickListener).
package widget;

public class Toolbar {
    public final MenuHostHelper T = new MenuHostHelper();
    public androidx.appcompat.widget.Toolbar.OnMenuItemClickListener V;
}
