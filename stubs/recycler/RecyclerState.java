// Stands in for RecyclerView.State under an R8 name (the merged scrollbar statics read
// getItemCount()).
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerState extends RecyclerView.State {
}
