package salesviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtevia.loyalty2.R;

import app.store.listing.ClickDispatcher;
import inbox.MultiViewAdapter;
import model.Order;

/**
 * One sale of the sales history list (receipt_order_item); the adapter binds order and the texts.
 * A tap opens the sale's detail (ClickDispatcher kind 24), which reaches the list screen through
 * the adapter's SalesHistoryCallback.
 */
public final class SalesHistoryViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public Order order;
    public final TextView dateView;
    public final TextView salesStatusView;
    public final TextView referenceNumberView;
    public final TextView valueView;
    public final TextView cashierView;
    public final TextView pointsEarnedView;

    public SalesHistoryViewHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.dateView = (TextView) view.findViewById(R.id.sales_history_date);
        this.salesStatusView = (TextView) view.findViewById(R.id.sales_history_status);
        this.referenceNumberView = (TextView) view.findViewById(R.id.sales_history_reference);
        this.valueView = (TextView) view.findViewById(R.id.sales_history_value);
        this.cashierView = (TextView) view.findViewById(R.id.sales_history_cashier);
        this.pointsEarnedView = (TextView) view.findViewById(R.id.sales_history_points);
        view.setOnClickListener(new ClickDispatcher(24, this));
    }
}
