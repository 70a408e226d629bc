// Stands in for Material's NavigationMenuPresenter.NavigationMenuAdapter (package-private there) as
// the R8-merged click listener reads it: f = updateSuspended, r(item) = setCheckedItem(item). The rows
// themselves (view holders) are left to the subclass.
package S2;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.recyclerview.widget.RecyclerView;

public abstract class m_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean f;
    public MenuItemImpl checkedItem;

    /** Checks item and unchecks the item checked before; a non-checkable item is ignored. */
    public void r(MenuItemImpl item) {
        if (checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }

    /** Rebinds the rows unless updates are suspended (while an item action runs). */
    public void update() {
        if (!f) {
            notifyDataSetChanged();
        }
    }
}
