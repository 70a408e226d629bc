package salesviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One summary block of the sales detail list (receipt_sales_detail_item): title, net sales, tax,
 * the discount part and the nested list of line items. The adapter looks the views up when it
 * creates the holder.
 */
public final class SaleDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView netSalesView;
    public TextView taxView;
    public RecyclerView itemsView;
    public LinearLayout discountLayout;
    public TextView discountLabelView;
    public TextView discountView;

    public SaleDetailViewHolder(View view) {
        super(view);
    }
}
