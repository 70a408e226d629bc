// Stands in for the state of AppCompat's ActionMenuPresenter that its popup callback reads and
// writes (not public there): the presenter's callback, its root menu, and the id of the item whose
// submenu was opened last.
package widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class ActionMenuPresenter {
    public MenuPresenter.Callback callback;
    public MenuBuilder menu;
    public int openSubMenuId;
}
