/*
 * Holds one reward row and turns a tap anywhere on it into opening that reward's detail screen.
 * The constructor looks up the row's image and text views and registers the holder as the row's
 * click listener. onClick passes the current reward to the RewardListingFragment held as
 * host.config.
 */
package rewardlist;

import android.view.View;
import android.widget.TextView;

import com.obtevia.loyalty2.widget.AspectRatioImageView;

import app.vouchers.VoucherItem;

import app.rewards2.RewardListingFragment;

import loyalty.adapter.LoyaltyAdapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RewardViewHolder extends ViewHolder implements View.OnClickListener {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView pointsText;
    public final LoyaltyAdapter host;
    public final AspectRatioImageView image;
    public final TextView statusText;
    public VoucherItem reward;

    public RewardViewHolder(LoyaltyAdapter host, View itemView) {
        super(itemView);
        this.host = host;
        this.image = itemView.findViewById(2131362703);
        this.titleText = itemView.findViewById(2131362704);
        this.subtitleText = itemView.findViewById(2131362683);
        this.pointsText = itemView.findViewById(2131362684);
        this.statusText = itemView.findViewById(2131362695);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap does nothing until reward is assigned, or when the host holds no fragment.
        VoucherItem item = this.reward;
        if(item != null) {
            RewardListingFragment fragment = (RewardListingFragment)this.host.config;
            if(fragment != null) {
                fragment.openRewardDetail(item);
            }
        }
    }
}
