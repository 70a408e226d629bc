// Stands in for RecyclerView's OrientationHelper under an R8 name: each call hands on to the
// library helper it wraps (whose constructor the library keeps private).
package recycler;

import android.view.View;

public final class OrientationHelper {
    public final androidx.recyclerview.widget.OrientationHelper helper;

    public OrientationHelper(androidx.recyclerview.widget.OrientationHelper helper) {
        this.helper = helper;
    }

    public int getDecoratedStart(View view) {
        return helper.getDecoratedStart(view);
    }

    public int getDecoratedEnd(View view) {
        return helper.getDecoratedEnd(view);
    }

    public int getStartAfterPadding() {
        return helper.getStartAfterPadding();
    }

    public int getTotalSpace() {
        return helper.getTotalSpace();
    }
}
