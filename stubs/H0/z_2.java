// Stands in for ItemTouchHelper.Callback's clearView as R8 made it static (H0.z_2.a): it puts a
// row that was swiped back to rest, without its offset or lift.
package H0;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class z_2 {
    private z_2() {
    }

    public static void a(RecyclerView.ViewHolder holder) {
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(holder.itemView);
    }
}
