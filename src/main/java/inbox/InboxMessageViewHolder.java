/*
 * Holds the views of one inbox list row, looked up once when the row is created, together with the
 * adapter that made it. The date pattern comes from remote config, falling back to
 * InboxConfig.dateFormat, and is fixed to English so names in the date do not follow the device
 * locale. ClickHandler reaches the inbox listener through the adapter reference.
 */
package inbox;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obtevia.loyalty2.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import config.RemoteConfig;
import inboxconfig.InboxConfig;

public final class InboxMessageViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final MultiViewAdapter adapter;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView descriptionView;
    public final SimpleDateFormat dateFormat;

    public InboxMessageViewHolder(MultiViewAdapter multiViewAdapter, View view) {
        super(view);
        this.dateFormat = new SimpleDateFormat((String) RemoteConfig.get(":loyalty:inbox:listingItemDateFormat-pattern", InboxConfig.dateFormat), Locale.ENGLISH);
        this.adapter = multiViewAdapter;
        this.cardView = (CardView) view.findViewById(R.id.card_view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
    }
}
