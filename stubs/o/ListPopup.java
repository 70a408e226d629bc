// Stands in for AppCompat's ListPopupWindow (and its MenuPopupWindow) as the R8-merged layout
// listeners read it: L = the modal flag (a private field there), a() = isShowing(), e() = show().
package o;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

public class ListPopup extends ListPopupWindow {
    public boolean L;

    public ListPopup(Context context) {
        super(context);
    }

    @Override
    public void setModal(boolean modal) {
        super.setModal(modal);
        L = modal;
    }

    public boolean a() {
        return isShowing();
    }

    public void e() {
        show();
    }
}
