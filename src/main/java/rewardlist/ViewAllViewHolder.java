/*
 * Holds a catalogue card and decides what a tap on it does. When the holder is built as clickable
 * and the host adapter's filters hold CatalogueListingCallbacks, a tap only logs a view-all event
 * through RemoteConfig, tagged with the fragment's catalogue label. Otherwise the card's
 * Promotion, if set, is handed to the ResultListener stored in the host's sections.
 */
package rewardlist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtevia.loyalty2.widget.AspectRatioImageView;

import app.vouchers.Promotion;

import app.rewards2.CatalogueListingCallbacks;
import app.rewards2.CatalogueListingFragment;

import app.callback.ResultListener;

import loyalty.adapter.LoyaltyAdapter;

import config.RemoteConfig;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public final class ViewAllViewHolder extends ViewHolder implements View.OnClickListener {
    public final TextView title;
    public final TextView subtitle;
    public final boolean clickable;
    public final TextView actionText;
    public final LoyaltyAdapter host;
    public final LinearLayout container;
    public final View divider;
    public final AspectRatioImageView image;
    /**
     * Must be assigned for the listener path to report anything; a null tag makes that path a
     * no-op.
     */
    public Promotion tag;

    public ViewAllViewHolder(LoyaltyAdapter host, View view, boolean clickable) {
        super(view);
        this.host = host;
        this.image = view.findViewById(2131362440);
        this.container = view.findViewById(2131362482);
        this.title = view.findViewById(2131362441);
        Button button = view.findViewById(2131362434);
        this.divider = view.findViewById(2131362431);
        this.subtitle = view.findViewById(2131362430);
        this.actionText = view.findViewById(2131362436);
        // Fixed at construction; chooses between the two tap paths in onClick.
        this.clickable = clickable;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        LoyaltyAdapter adapter = this.host;
        // Because of the return after logging, a clickable card whose host has callbacks never
        // reaches the promotion listener.
        if(this.clickable) {
            CatalogueListingCallbacks callbacks = (CatalogueListingCallbacks)adapter.filters;
            if(callbacks != null) {
                CatalogueListingFragment fragment = callbacks.fragment;
                Map map = new HashMap();
                // A missing label stores null under both attribute keys rather than leaving the
                // keys out.
                map.put("loyalty:reward:catalogueAttribute:catalogueTag", fragment.configuration.label == null ? null : fragment.configuration.label.label);
                map.put("loyalty:reward:catalogueAttribute:catalogueTagDisplayName", fragment.configuration.label == null ? null : fragment.configuration.label.value);
                RemoteConfig.logEvent("loyalty:reward:catalogueListing:viewAllItem-clicked", map);
                return;
            }
        }

        Promotion promotion = this.tag;
        if(promotion != null) {
            ResultListener resultListener = (ResultListener)adapter.sections;
            if(resultListener != null) {
                resultListener.onResult(promotion);
            }
        }
    }
}
