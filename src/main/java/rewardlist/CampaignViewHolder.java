/*
 * Holds the parts of one campaign card, each found by id in the inflated view. Any part may be
 * absent, so every field can be null and the adapter checks each one before binding. The card's
 * alpha comes from the owner's config.height. When a nested list is present, it gets a vertical
 * LinearLayoutManager and its own RewardTierAdapter, whose layout follows the card's view type.
 */
package rewardlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.obtevia.loyalty2.widget.AspectRatioImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.vouchers.Campaign;

public final class CampaignViewHolder extends ViewHolder {
    public final CampaignAdapter owner;
    public final MaterialCardView card;
    public final TextView descriptionText;
    public final View divider;
    public final TextView dateText;
    public final AspectRatioImageView image;
    public final TextView title;
    public final RecyclerView recycler;
    /**
     * Set on every bind by CampaignAdapter.
     */
    public Campaign campaign;
    /**
     * Stays null when the card has no nested list.
     */
    public RewardTierAdapter tierAdapter;

    public CampaignViewHolder(CampaignAdapter owner, View itemView, int viewType) {
        super(itemView);
        this.owner = owner;
        this.card = itemView.findViewById(2131362409);
        this.image = itemView.findViewById(2131362426);
        this.title = itemView.findViewById(2131362427);
        this.recycler = itemView.findViewById(2131362425);
        this.dateText = itemView.findViewById(2131362423);
        this.divider = itemView.findViewById(2131362421);
        this.descriptionText = itemView.findViewById(2131362420);
        if(this.card != null) {
            this.card.setAlpha(owner.config.height);
        }

        if(this.recycler != null) {
            itemView.getContext();
            this.recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // The first default type maps to tier layout 0 and the second to 1. Any other type,
            // such as a custom one, maps to 2, which RewardTierAdapter renders the same way as 0.
            this.tierAdapter = viewType == 2131558522 ? new RewardTierAdapter(0) : (viewType == 2131558523 ? new RewardTierAdapter(1) : new RewardTierAdapter(2));
            this.recycler.setAdapter(this.tierAdapter);
        }
    }
}
