/*
 * Feeds a RecyclerView with campaign cards: items holds the Campaign objects, and config decides
 * how many are shown, which view type every position uses, and how cards look and respond to taps.
 * onCreateViewHolder inflates a card for the view type and builds a CampaignViewHolder, which
 * looks up its parts and, when the card has a nested list, creates a RewardTierAdapter.
 * onBindViewHolder then fills each part that exists from the Campaign at that position, hides
 * parts whose data is missing, and copies the campaign's items into the nested tier adapter. The
 * click listener is attached once per holder at creation, so listener must be set before cards are
 * created.
 */
package rewardlist;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obtevia.loyalty2.widget.AspectRatioImageView;

import app.vouchers.BackgroundStyle;
import app.vouchers.Campaign;
import app.vouchers.ListConfig;

import app.rewards2.CampaignListingRefreshListener;

import app.store.listing.ClickDispatcher;

import config.RemoteConfig;

import dates.DateFormatter;

import helpers.ExceptionHelper;


import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public final class CampaignAdapter extends Adapter {
    /**
     * Raw list of campaigns; each entry is cast to Campaign when bound, and a null entry is
     * allowed and binds as a card with every part hidden.
     */
    public final ArrayList items = new ArrayList();
    public final ListConfig config;
    /**
     * Read only in onCreateViewHolder, so cards created while this is null get no click listener.
     */
    public CampaignListingRefreshListener listener;

    public CampaignAdapter(ListConfig config) {
        super();
        this.config = config;
    }

    @Override  // recycler.RecyclerAdapter
    public int getItemCount() {
        // Caps the count at config.spacing when that is positive: with spacing 3, five items show
        // 3 and two items show 2, while zero or less shows every item.
        if(this.config.spacing > 0 && this.items.size() >= this.config.spacing) {
            return this.config.spacing;
        }

        return this.items.size();
    }

    @Override  // recycler.RecyclerAdapter
    public int getItemViewType(int position) {
        if(this.config.style.equals(BackgroundStyle.DEFAULT_1)) {
            return 2131558522;
        }

        if(this.config.style.equals(BackgroundStyle.DEFAULT_2)) {
            return 2131558523;
        }

        if(this.config.style.equals(BackgroundStyle.CUSTOM)) {
            // With the CUSTOM style, config.columns supplies the view type itself, and zero is
            // rejected.
            if(this.config.columns == 0) {
                throw new IllegalArgumentException("customLayoutResId should be initialized with valid LayoutRes when CampaignLayoutType.CUSTOM is selected");
            }

            return this.config.columns;
        }

        // Any other style falls back to the same type as DEFAULT_1.
        return 2131558522;
    }

    @Override  // recycler.RecyclerAdapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        CampaignViewHolder holder = (CampaignViewHolder)viewHolder;
        Campaign item = (Campaign)this.items.get(position);
        // Overwritten on every bind because holders are reused for other positions.
        holder.campaign = item;
        AspectRatioImageView imageView = holder.image;
        // Each part is bound whenever it exists, since binding itself may hide it on a recycled
        // card.
        if(imageView != null) {
            // item.imageUrl is the image source loaded by Glide. When it is missing or blank, the
            // remote-config default drawable is used, and without that drawable the image is
            // hidden.
            if(item == null || item.imageUrl == null || item.imageUrl.trim().isEmpty()) {
                // the config store must be initialised before its values are read
                RemoteConfig.ensureInitialized();
                Drawable defaultPlaceholder = (Drawable)RemoteConfig.get(":loyalty:reward:campaignThumbnailDefault-drawable", null);
                if(defaultPlaceholder != null) {
                    imageView.setImageDrawable(defaultPlaceholder);
                }
                else {
                    // Clearing the drawable as well as hiding the view keeps a reused card from
                    // showing the previous campaign's image.
                    imageView.setImageResource(0);
                    imageView.setVisibility(8);
                }
            }
            else {
                // The trimmed URL is loaded center-cropped, with the remote-config placeholder
                // drawable shown while it loads.
                RequestBuilder glideRequest = (RequestBuilder)Glide.with(holder.itemView.getContext()).load(item.imageUrl.trim()).centerCrop();
                RemoteConfig.ensureInitialized();
                ((RequestBuilder)glideRequest.placeholder(((Drawable)RemoteConfig.get(":loyalty:reward:campaignThumbnailPlaceholder-drawable", null)))).into(imageView);
                // Aspect ratio and visibility are restored only here, because the missing-image
                // branch may have hidden this view on a reused card.
                imageView.setAspectRatio(holder.owner.config.width);
                imageView.setVisibility(0);
            }
        }

        TextView textView = holder.dateText;
        if(textView != null) {
            if(item == null || item.expiryDate == null) {
                textView.setVisibility(8);
            }
            else {
                // The expiry date, formatted by DateFormatter, is inserted as the single format
                // argument of the string resource.
                textView.setText(holder.itemView.getContext().getString(2132017667, new Object[]{DateFormatter.format(item.expiryDate)}));
                textView.setVisibility(0);
            }
        }

        RecyclerView recyclerView = holder.recycler;
        if(recyclerView != null) {
            // Layout is re-enabled so the data change below can be laid out, then suppressed again
            // at the end so the nested list stays fixed until the next bind.
            recyclerView.suppressLayout(false);
            // Never null here, because CampaignViewHolder creates a tier adapter whenever the
            // nested list exists.
            RewardTierAdapter tierAdapter = holder.tierAdapter;
            if(item == null || item.items.size() == 0) {
                // Clearing the list as well keeps a previous campaign's rows out of the reused
                // nested list.
                tierAdapter.tiers.clear();
                tierAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(8);
            }
            else {
                ArrayList campaignItems = (ArrayList)item.items;
                ArrayList<Object> tiersList = tierAdapter.tiers;
                tiersList.clear();
                tiersList.addAll(((java.util.Collection)campaignItems));
                tierAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(0);
            }
            recyclerView.suppressLayout(true);
        }

        TextView textView2 = holder.title;
        if(textView2 != null) {
            if(item == null || item.title == null || item.title.trim().isEmpty()) {
                textView2.setText(null);
                textView2.setVisibility(8);
            }
            else {
                textView2.setText(item.title.trim());
                textView2.setVisibility(0);
            }
        }

        TextView textView3 = holder.descriptionText;
        if(textView3 != null) {
            // Description text and divider are shown or hidden together, and nothing is bound when
            // the divider is absent.
            View d = holder.divider;
            if(d == null) {
                return;
            }

            // When config.enabled is false, descriptions are hidden on every card even when text
            // is present.
            if(item == null || item.description == null || item.description.trim().isEmpty() || !holder.owner.config.enabled) {
                textView3.setText(null);
                textView3.setVisibility(8);
                d.setVisibility(8);
                return;
            }

            // Each backslash followed by n in the stored text becomes a real line break.
            textView3.setText(item.description.trim().replace("\\n", "\n"));
            textView3.setVisibility(0);
            d.setVisibility(0);
        }
    }

    @Override  // recycler.RecyclerAdapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType is passed straight through as the value to inflate.
        View view = ExceptionHelper.inflate(parent, viewType, parent, false);
        CampaignViewHolder holder = new CampaignViewHolder(this, view, viewType);
        CampaignListingRefreshListener listener = this.listener;
        View card = holder.card;
        if(card != null) {
            // Taps are wired only when a listener exists and config.height is at least 1; the same
            // value is the card alpha set in CampaignViewHolder, so a faded card is also not
            // clickable.
            if(listener == null || this.config.height < 1f) {
                card.setOnClickListener(null);
            }
            else {
                card.setOnClickListener(new ClickDispatcher(23, holder));
            }
        }

        return holder;
    }
}
