package cardhistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.LoyaltyCard;
import app.store.listing.ClickDispatcher;

/**
 * One row of the card transaction history. A tap on the row opens the transaction's detail screen
 * (ClickDispatcher kind 2); a row without a transaction does nothing on a tap.
 */
public final class CardTransactionViewHolder extends RecyclerView.ViewHolder {
    public LoyaltyCard card;

    public CardTransactionViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new ClickDispatcher(2, this));
    }

    public void bind(LoyaltyCard card) {
        this.card = card;
    }
}
