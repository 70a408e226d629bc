package salesviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One line item of a sales detail block (view_discount_text): name, quantity and amount. The
 * adapter looks up the texts and copies its currency in when it creates the holder.
 */
public final class ItemHeaderViewHolder extends RecyclerView.ViewHolder {
    public String currency;
    public TextView labelView;
    public TextView secondLabelView;
    public TextView thirdLabelView;

    public ItemHeaderViewHolder(View view) {
        super(view);
    }
}
