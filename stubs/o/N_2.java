// Stands in for AppCompatSpinner as the R8-merged layout listener reads it: s = its dropdown popup,
// getInternalPopup() = that popup (package-private there).
package o;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

public class N_2 extends AppCompatSpinner {
    public final K_2 s;

    public N_2(Context context) {
        super(context);
        this.s = new K_2(this);
    }

    public K_2 getInternalPopup() {
        return s;
    }
}
