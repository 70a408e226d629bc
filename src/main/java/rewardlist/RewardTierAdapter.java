/*
 * Renders the progress rows inside a campaign card's nested list. CampaignAdapter fills tiers
 * directly and then calls notifyDataSetChanged. Each entry is cast to GeoLocation: its name
 * becomes the label, latitude the current value and longitude the maximum, shown both as text and
 * on a ProgressBar. layoutType is fixed at construction and picks the one row view type used for
 * all positions.
 */
package rewardlist;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import helpers.ExceptionHelper;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.vouchers.GeoLocation;

import java.util.ArrayList;

public final class RewardTierAdapter extends Adapter {
    public final int layoutType;
    /**
     * Written by CampaignAdapter on each card bind; a null entry hides every part of its row.
     */
    public final ArrayList tiers;

    public RewardTierAdapter(int layoutType) {
        super();
        this.tiers = new ArrayList();
        this.layoutType = layoutType;
    }

    @Override  // recycler.RecyclerAdapter
    public int getItemCount() {
        return this.tiers.size();
    }

    @Override  // recycler.RecyclerAdapter
    public int getItemViewType(int position) {
        // Layout type 1 picks the second row type; 0 and every other value, including 2, use the
        // first.
        switch(this.layoutType) {
            case 0: {
                return 2131558524;
            }
            case 1: {
                return 2131558525;
            }
        }
        return 2131558524;
    }

    @Override  // recycler.RecyclerAdapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TierProgressViewHolder holder = (TierProgressViewHolder)viewHolder;
        GeoLocation tier = (GeoLocation)this.tiers.get(position);
        TextView textView = holder.valueText;
        if(textView != null) {
            // A null tier and a blank name both clear and hide the label, so a reused row never
            // keeps an old name.
            if(tier != null) {
                String name = tier.name;
                if(name != null && !name.trim().isEmpty()) {
                    textView.setText(name.trim());
                    textView.setVisibility(0);
                }
                else {
                    textView.setText(null);
                    textView.setVisibility(8);
                }
            }
            else {
                textView.setText(null);
                textView.setVisibility(8);
            }
        }

        TextView textView1 = holder.maxText;
        if(textView1 != null) {
            if(tier == null) {
                textView1.setText(null);
                textView1.setVisibility(8);
            }
            else {
                // For latitude 2.0 and longitude 10.5 this shows 2 / 10.5.
                textView1.setText(TierProgressViewHolder.formatNumber(tier.latitude) + " / " + TierProgressViewHolder.formatNumber(tier.longitude));
                textView1.setVisibility(0);
            }
        }

        ProgressBar progressBar = holder.progressBar;
        if(progressBar != null) {
            if(tier == null) {
                progressBar.setProgress(0);
                progressBar.setMax(0);
                progressBar.setVisibility(8);
            }
            else {
                // The int cast truncates toward zero, so 2.9 of 10.5 shows as 2 of 10.
                // The maximum is set first: setProgress clamps to the maximum the bar has then.
                progressBar.setMax(((int)tier.longitude));
                progressBar.setProgress(((int)tier.latitude));
                progressBar.setVisibility(0);
            }
        }
    }

    @Override  // recycler.RecyclerAdapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row type shares one holder class; views missing from a layout stay null and are
        // skipped when bound.
        return new TierProgressViewHolder(ExceptionHelper.inflate(parent, viewType, parent, false));
    }
}
