// Stands in for androidx.core's MenuHostHelper (core 1.7+; not in core 1.3.2), under the field name
// the merged code uses: p holds the registered menu providers (mMenuProviders) in order.
package widget;

import java.util.concurrent.CopyOnWriteArrayList;

import app.main.MenuItemInterceptor;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuItemInterceptor> p = new CopyOnWriteArrayList<>();
}
