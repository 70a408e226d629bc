// Stands in for AppCompat's StandardMenuPopup (package-private there) as the R8-merged layout
// listener reads it: v = its popup window, A = the anchor it is shown from, a() = isShowing(),
// dismiss().
package n;

import android.view.View;

import o.ListPopup;

public class C_2 {
    public final ListPopup v;
    public View A;

    public C_2(ListPopup popup, View anchor) {
        this.v = popup;
        this.A = anchor;
    }

    public boolean a() {
        return v.isShowing();
    }

    public void dismiss() {
        if (a()) {
            v.dismiss();
        }
    }
}
