// Stands in for a menu provider registered with androidx.core's MenuHostHelper (MenuProvider, core
// 1.7+; here the one that Fragment 1.5+ registers for its FragmentManager), not in core 1.3.2 /
// fragment 1.2.5: owner is what handles a selected options-menu item.
package app.main;

public class MenuItemInterceptor {
    public interface Owner {
        boolean handleMenuItemSelected();
    }

    public final Owner owner;

    public MenuItemInterceptor(Owner owner) {
        this.owner = owner;
    }
}
