package loyalty.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.LoyaltyCard;
import cardhistory.CardTransactionViewHolder;
import app.loyalty.Polarity;
import app.util.TextFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the card transaction history (item_loyalty): an optional group header (a day or a
 * month) above the transactions of that group, one line each: what it was, where, and the amount,
 * signed by its sentiment. A tap on a transaction opens its detail.
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView header;
    public final LinearLayout container;
    public final ArrayList cards = new ArrayList();

    public GroupViewHolder(View itemView) {
        super(itemView);
        ViewGroup root = (ViewGroup) itemView;
        header = new TextView(itemView.getContext());
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new LinearLayout(itemView.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the shown transactions with the given cards. */
    public void bindCards(List cardList) {
        container.removeAllViews();
        for (Object item : cardList) {
            LoyaltyCard card = (LoyaltyCard) item;
            TextView line = new TextView(container.getContext());
            line.setText(describe(card));
            // A tap on the line opens the transaction's detail screen.
            new CardTransactionViewHolder(line).bind(card);
            container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** "name  +10" then, on the next lines, the place and the note when there are any. */
    public static String describe(LoyaltyCard card) {
        StringBuilder text = new StringBuilder();
        if (card.name != null) {
            text.append(card.name).append("  ");
        }
        String sign = card.sentiment == Polarity.POSITIVE ? "+" : card.sentiment == Polarity.NEGATIVE ? "-" : "";
        text.append(sign).append(TextFormats.formatNumber(Math.abs(card.value)));
        StringBuilder place = new StringBuilder();
        for (String part : new String[] {card.street, card.city, card.postcode, card.country}) {
            if (part != null && !part.trim().isEmpty()) {
                if (place.length() > 0) {
                    place.append(", ");
                }
                place.append(part.trim());
            }
        }
        if (place.length() > 0) {
            text.append('\n').append(place);
        }
        if (card.note != null && !card.note.trim().isEmpty()) {
            text.append('\n').append(card.note.trim());
        }
        return text.toString();
    }
}
