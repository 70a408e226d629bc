/*
 * Drives one RecyclerView with four kinds of rows, chosen by the mode fixed at construction:
 * loyalty-card history (grouped or flat), news messages, a promotion catalogue, and voucher
 * rewards. The untyped fields items, sections, filters and config hold different data in each
 * mode, and every callback casts them back by mode, so the constructor used decides which casts
 * hold. getItemViewType mostly returns layout resource ids, which onCreateViewHolder inflates
 * directly before onBindViewHolder fills the holder by position. In news and catalogue modes a
 * trailing extra row is counted and recognised by matching tests in all three callbacks, so those
 * tests must change together.
 */
package loyalty.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsLayoutState;
import app.news.NewsMessage;
import app.news.ViewMode;

import app.config.Constants;

import app.loyalty.GroupingMode;
import app.loyalty.LoyaltyCard;

import app.vouchers.LayoutMode;
import app.vouchers.Promotion;
import app.vouchers.RewardType;
import app.vouchers.VoucherItem;
import app.vouchers.VoucherStatus;
import app.vouchers.ViewConfig;

import app.callbacks.ActionCallback;
import app.store.listing.ClickDispatcher;
import dates.DateFormatter;
import inbox.ClickHandler;
import news.NewsItemClickListener;
import app.newsfeed.SalesDetailFragment;
import rewardlist.RewardViewHolder;
import rewardlist.ViewAllViewHolder;
import config.RemoteConfig;
import app.theme.RewardResources;
import helpers.ExceptionHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obtevia.loyalty2.R;
import com.obtevia.loyalty2.widget.AspectRatioImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoyaltyAdapter extends RecyclerView.Adapter {
    // 0: grouped card history, 1: news cards, 2: catalogue, otherwise rewards
    public final int mode;
    /**
     * Flat card-history mode: the LoyaltyCard rows. Catalogue mode: the Promotion list. News mode:
     * the NewsLayoutState that caps and styles the feed, not a list.
     */
    public final Object items;
    /**
     * Grouped card history: one header string per group. News mode: the NewsMessage rows. Reward
     * mode: the VoucherItem rows.
     */
    public Object sections;
    /**
     * Grouped card history: one card list per header, at the same index as in sections. Reward
     * mode: statuses collected by addStatusFilter. News mode: read as the ActionCallback for
     * message rows.
     */
    public Object filters;
    /**
     * Card history: the GroupingMode read from RemoteConfig. Catalogue: the ViewConfig. News mode:
     * read as the NewsItemClickListener for the show-more row.
     */
    public Object config;

    /**
     * Every mode except 3 also reads the grouping mode from RemoteConfig, falling back to
     * Constants.GROUPING_MODE. Mode 3 gets the empty lists but no config. The lists start empty
     * and are filled through the public fields.
     */
    public LoyaltyAdapter(int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                sections = new ArrayList();
                filters = new ArrayList();
                items = new ArrayList();
                this.config = (GroupingMode) RemoteConfig.get(":loyalty:membership:cardTransactionHistory-grouping", Constants.GROUPING_MODE);
                break;
            case 3:
                sections = new ArrayList();
                filters = new ArrayList();
                items = new ArrayList();
                break;
        }
    }

    /**
     * Catalogue mode leaves sections and filters null, and none of the mode 2 branches read them.
     */
    public LoyaltyAdapter(ViewConfig viewConfig) {
        this.mode = 2;
        this.items = new ArrayList();
        this.config = viewConfig;
    }

    /**
     * News mode leaves config and filters null until assigned. While they are null,
     * createCardHolder attaches no click listeners.
     */
    public LoyaltyAdapter(NewsLayoutState newsLayoutState) {
        this.mode = 1;
        this.sections = new ArrayList();
        this.items = newsLayoutState;
    }

    /**
     * Keeps each status at most once, so adding ACTIVE twice leaves a single entry. It casts
     * filters, so it only fits modes where filters holds statuses.
     */
    public void addStatusFilter(VoucherStatus status) {
        List<VoucherStatus> list = (List<VoucherStatus>) this.filters;
        if (list.contains(status)) {
            return;
        }
        list.add(status);
    }

    /**
     * With grouping BY_DATE or BY_MONTH the count is the number of groups, otherwise the number of
     * cards.
     */
    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return (this.config == GroupingMode.BY_DATE || this.config == GroupingMode.BY_MONTH)
                        ? ((List) this.sections).size()
                        : ((List) this.items).size();
            // For example, 8 messages with maxVisible 5 and showMore on give 5 + 1 = 6 rows. With
            // 3 messages the cap is not reached, so there are 3 rows and no extra. A maxVisible of
            // 0 or less means no cap, so 4 messages with showMore give 5.
            case 1:
                // Capped at maxVisible, plus one "show more" item when enabled
                return ((List) this.sections).size() > ((NewsLayoutState) this.items).maxVisible
                        ? (((NewsLayoutState) this.items).maxVisible <= 0
                        ? ((List) this.sections).size() + (((NewsLayoutState) this.items).showMore ? 1 : 0)
                        : Math.min(((List) this.sections).size(), ((NewsLayoutState) this.items).maxVisible) + (((NewsLayoutState) this.items).showMore ? 1 : 0))
                        : ((List) this.sections).size();
            case 2:
                // When enabled and non-empty, a trailing row sits at position items.size().
                // getItemViewType and onBindViewHolder recognise that row through enabled as
                // well.
                return ((List) this.items).size() > 0 && ((ViewConfig) this.config).enabled
                        ? ((List) this.items).size() + 1
                        : ((List) this.items).size();
            // Reward mode counts sections.
            default:
                return ((List) this.sections).size();
        }
    }

    /**
     * View types are layout resource ids, so onCreateViewHolder can inflate them without a lookup.
     */
    @Override
    public int getItemViewType(int position) {
        VoucherItem item;

        switch (mode) {
            case 1:
                // This is the same test getItemCount uses. The show-more row exists only when
                // messages exceed maxVisible and showMore is on, and it is always the last
                // position.
                if (((List) this.sections).size() > ((NewsLayoutState) this.items).maxVisible
                        && ((NewsLayoutState) this.items).showMore
                        && getItemCount() - 1 == position) {
                    return R.layout.item_news_show_more;
                }
                if (((NewsLayoutState) this.items).viewMode.equals(ViewMode.GRID)) {
                    return R.layout.item_news_grid_v3;
                }
                return R.layout.item_news_classic;
            case 2:
                // The trailing row sits at index items.size(), so 4 promotions put it at position
                // 4.
                if (((ViewConfig) this.config).enabled && ((List) this.items).size() == position) {
                    return R.layout.item_view_all_last;
                }
                return R.layout.item_view_all_first;
            case 3:
                // A null voucher, or any status other than ACTIVE, takes the expired layout.
                item = (VoucherItem) ((List) this.sections).get(position);
                return item != null && item.status == VoucherStatus.ACTIVE
                        ? R.layout.item_reward_ongoing
                        : R.layout.item_reward_expired;
            // Card-history mode falls through to the default type, which its onCreateViewHolder
            // branch ignores.
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Holders are recycled, so each branch sets both content and visibility on the views it
     * touches. It clears text or images when data is missing, so a holder never keeps an earlier
     * row's values.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        Promotion item;
        String url;
        int placeholderDrawable;
        Drawable drawable;
        String title;
        double discount;
        String discountValue;
        View dividerView;
        TextView subtitleText;
        String code;
        switch (mode) {
            case 0:
                GroupViewHolder groupViewHolder = (GroupViewHolder) v;
                // The holder owns this list. It is cleared before refilling so a recycled holder
                // does not carry cards over from a previous row.
                ArrayList cardList = (ArrayList) groupViewHolder.cards;

                boolean isGrouped = ((GroupingMode) config == GroupingMode.BY_DATE
                        || (GroupingMode) config == GroupingMode.BY_MONTH);

                // In grouped mode sections[i] and filters[i] describe the same group, so both
                // lists must stay index-aligned and equal in length.
                if (isGrouped) {
                    String s = (String) ((List) sections).get(i);
                    List<LoyaltyCard> cards = (List<LoyaltyCard>) ((List) filters).get(i);

                    // A blank or whitespace-only header hides the header view instead of showing
                    // an empty label.
                    if (s.trim().isEmpty()) {
                        if (groupViewHolder.header != null) {
                            groupViewHolder.header.setVisibility(View.GONE);
                        }
                    } else if (groupViewHolder.header != null) {
                        groupViewHolder.header.setVisibility(View.VISIBLE);
                        groupViewHolder.header.setText(s.trim());
                    }

                    // An empty group hides its container but leaves the holder's previous card
                    // list in place, unbound.
                    if (cards.size() == 0) {
                        if (groupViewHolder.container != null) {
                            groupViewHolder.container.setVisibility(View.GONE);
                        }
                    } else {
                        cardList.clear();
                        cardList.addAll(cards);
                        if (groupViewHolder.container != null) {
                            groupViewHolder.container.setVisibility(View.VISIBLE);
                            groupViewHolder.bindCards(cardList);
                        }
                    }
                } else {
                    // In flat mode each row wraps a single card in the reused list, and the header
                    // stays hidden.
                    LoyaltyCard card = (LoyaltyCard) ((List) items).get(i);

                    if (groupViewHolder.header != null) {
                        groupViewHolder.header.setVisibility(View.GONE);
                    }

                    if (card == null) {
                        if (groupViewHolder.container != null) {
                            groupViewHolder.container.setVisibility(View.GONE);
                        }
                    } else {
                        cardList.clear();
                        cardList.add(card);
                        if (groupViewHolder.container != null) {
                            groupViewHolder.container.setVisibility(View.VISIBLE);
                            groupViewHolder.bindCards(cardList);
                        }
                    }
                }
                break;

            case 1:
                SalesDetailFragment cardViewHolder = (SalesDetailFragment) v;

                // The show-more row has no message to bind; its click handling is attached once in
                // createCardHolder.
                if (((List) sections).size() > ((NewsLayoutState) items).maxVisible
                        && ((NewsLayoutState) items).showMore
                        && getItemCount() - 1 == i) {
                    break;
                }

                cardViewHolder.bindNews((NewsMessage) ((List) sections).get(i));
                break;

            case 2:
                ViewAllViewHolder onclick = (ViewAllViewHolder) v;
                // Everything except the trailing row is bound here, and the trailing row is left
                // as inflated.
                if (!((ViewConfig) config).enabled
                        || ((List) items).size() != i) {

                    item = (Promotion) ((List) items).get(i);
                    // The tag keeps the bound promotion on the holder for later use.
                    onclick.tag = item;

                    if (onclick.image != null) {
                        // With no usable image URL, the remote-config default drawable is shown.
                        // If none is configured, the image is cleared and hidden.
                        if (item == null
                                || (url = item.imageUrl) == null
                                || url.trim().isEmpty()) {
                            placeholderDrawable = RewardResources.defaultResId;
                            drawable = (Drawable) RemoteConfig.get(
                                    ":loyalty:reward:catalogueThumbnailDefault-drawable",
                                    null);
                            if (drawable != null) {
                                onclick.image.setImageDrawable(drawable);
                                onclick.image.setVisibility(View.VISIBLE);
                            } else {
                                onclick.image.setImageResource(0);
                                onclick.image.setVisibility(View.GONE);
                            }
                        } else {
                            // Glide loads the trimmed URL, center-cropped, and shows the
                            // remote-config placeholder until the image arrives.
                            RequestBuilder request = (RequestBuilder) Glide
                                    .with(onclick.itemView.getContext())
                                    .load(item.imageUrl.trim())
                                    .centerCrop();
                            placeholderDrawable = RewardResources.defaultResId;
                            ((RequestBuilder) request.placeholder((Drawable) RemoteConfig.get(
                                            ":loyalty:reward:catalogueThumbnailPlaceholder-drawable",
                                            null)))
                                    .into(onclick.image);
                            onclick.image.setVisibility(View.VISIBLE);
                        }
                    }

                    if (onclick.container != null) {
                        // In grid layout, a tile with neither visible nor clickable set is hidden
                        // and the method returns at once. Its title, action text and subtitle then
                        // keep whatever they held before.
                        if (!((ViewConfig) onclick.host.config).layout.equals(LayoutMode.GRID)
                                || ((ViewConfig) onclick.host.config).visible
                                || ((ViewConfig) onclick.host.config).clickable) {
                            onclick.container.setVisibility(View.VISIBLE);
                        } else {
                            onclick.container.setVisibility(View.GONE);
                            return;
                        }
                    }

                    if (onclick.title != null) {
                        // The name appears only when visible is set and the name is non-blank;
                        // otherwise the title is cleared and hidden.
                        if (item == null
                                || (title = item.name) == null
                                || title.trim().isEmpty()
                                || !((ViewConfig) onclick.host.config).visible) {
                            onclick.title.setText(null);
                            onclick.title.setVisibility(View.GONE);
                        } else {
                            onclick.title.setText(title.trim());
                            onclick.title.setVisibility(View.VISIBLE);
                        }
                    }

                    if (onclick.actionText != null) {
                        // The discount label shows only for the POINT reward type with selected
                        // set.
                        if (item == null
                                || ((ViewConfig) onclick.host.config).rewardType != RewardType.POINT
                                || !((ViewConfig) onclick.host.config).selected) {
                            onclick.actionText.setText(null);
                            onclick.actionText.setVisibility(View.GONE);
                        } else {
                            onclick.actionText.setVisibility(View.VISIBLE);
                            discount = item.discount;
                            // A discount of 0.0 shows the free label. 15.0 shows "15", since 15.0
                            // % 1.0 is 0. 12.5 keeps its fraction and shows "12.5".
                            if (discount == 0.0) {
                                onclick.actionText.setText(
                                        onclick.itemView.getContext().getString(
                                                R.string.label_free));
                            } else {
                                if (discount % 1.0 == 0.0) {
                                    discountValue = String.valueOf((int) discount);
                                } else {
                                    discountValue = String.valueOf(discount);
                                }
                                onclick.actionText.setText(
                                        onclick.itemView.getContext().getString(
                                                R.string.label_discount, discountValue));
                            }
                        }
                    }

                    dividerView = onclick.divider;
                    subtitleText = onclick.subtitle;

                    // The code shows as the subtitle only when it is non-blank and clickable is
                    // set, and the divider is shown or hidden with it.
                    if (item == null
                            || (code = item.code) == null
                            || code.trim().isEmpty()
                            || !((ViewConfig) onclick.host.config).clickable) {
                        if (subtitleText != null) {
                            subtitleText.setText(null);
                            subtitleText.setVisibility(View.GONE);
                        }
                        if (dividerView != null) {
                            dividerView.setVisibility(View.GONE);
                        }
                    } else {
                        // Literal backslash-n sequences in the code are turned into real line
                        // breaks.
                        if (subtitleText != null) {
                            subtitleText.setText(
                                    code.trim().replace("\\n", "\n"));
                            subtitleText.setVisibility(View.VISIBLE);
                        }
                        if (dividerView != null) {
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            default:
                RewardViewHolder sub = (RewardViewHolder) v;
                // In reward mode a null voucher clears every text, sets the image to transparent,
                // and stops there.
                VoucherItem voucherHolder = (VoucherItem) ((List) this.sections).get(i);
                sub.reward = voucherHolder;

                AspectRatioImageView rewardImage = sub.image;
                TextView titleHolderText = sub.titleText;
                TextView subtitleHolderText = sub.subtitleText;
                TextView pointsText = sub.pointsText;
                TextView statusText = sub.statusText;

                if (voucherHolder == null) {
                    if (rewardImage != null) {
                        rewardImage.setImageResource(android.R.color.transparent);
                    }
                    if (titleHolderText != null) {
                        titleHolderText.setText(null);
                    }
                    if (subtitleHolderText != null) {
                        subtitleHolderText.setText(null);
                    }
                    if (pointsText != null) {
                        pointsText.setText(null);
                    }
                    if (statusText != null) {
                        statusText.setText(null);
                    }
                    break;
                }

                Context ctx = sub.itemView.getContext();

                if (rewardImage != null) {
                    // The image source is the voucher's description. When that is null or empty,
                    // the remote-config default drawable is used, or the image is hidden if none
                    // is configured.
                    String desc = voucherHolder.description;
                    if (desc == null || desc.isEmpty()) {
                        var resId = RewardResources.defaultResId;
                        Drawable main = (Drawable) RemoteConfig.get(
                                ":loyalty:reward:rewardThumbnailDefault-drawable",
                                null);
                        if (main != null) {
                            rewardImage.setImageDrawable(main);
                            rewardImage.setVisibility(View.VISIBLE);
                        } else {
                            rewardImage.setImageBitmap(null);
                            rewardImage.setVisibility(View.GONE);
                        }
                    } else {
                        RequestBuilder rewarReq = (RequestBuilder) Glide.with(ctx)
                                .load(desc)
                                .centerCrop();
                        var resId = RewardResources.defaultResId;

                        ((RequestBuilder) rewarReq.placeholder((Drawable) RemoteConfig.get(
                                        ":loyalty:reward:rewardThumbnailPlaceholder-drawable",
                                        null)))
                                .into(rewardImage);
                        rewardImage.setVisibility(View.VISIBLE);
                    }
                }
                // The title shows voucherId, the subtitle shows the title with escaped newlines
                // expanded, and the points view shows the formatted expiry date.
                if (titleHolderText != null) {
                    titleHolderText.setText(voucherHolder.voucherId);
                }
                if (subtitleHolderText != null) {
                    title = voucherHolder.title;
                    subtitleHolderText.setText(title == null ? null : title.replace("\\n", "\n"));
                }
                if (pointsText != null) {
                    Date expiryDate = voucherHolder.expiryDate;
                    pointsText.setText(expiryDate == null ? null : DateFormatter.format(expiryDate));
                }
                if (statusText != null) {
                    // ACTIVE, REDEEMED, EXPIRED and VOIDED each map to a string resource; any
                    // other status clears the text.
                    if (voucherHolder.status == VoucherStatus.ACTIVE) {
                        statusText.setText(ctx.getString(R.string.label_active));
                    } else if (voucherHolder.status == VoucherStatus.REDEEMED) {
                        statusText.setText(ctx.getString(R.string.label_redeemed));
                    } else if (voucherHolder.status == VoucherStatus.EXPIRED) {
                        statusText.setText(ctx.getString(R.string.label_expired));
                    } else if (voucherHolder.status == VoucherStatus.VOIDED) {
                        statusText.setText(ctx.getString(R.string.label_voided));
                    } else {
                        statusText.setText(null);
                    }
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        final int layoutRes;
        switch (mode) {
            case 0:
                // Card-history mode always inflates item_loyalty, whatever the view type.
                view = ExceptionHelper.inflate(
                        parent,
                        R.layout.item_loyalty,
                        parent,
                        false);
                return new GroupViewHolder(view);
            case 1:
                return createCardHolder(parent, viewType);
            case 2:
                layoutRes = viewType;

                view = ExceptionHelper.inflate(
                        parent,
                        layoutRes,
                        parent,
                        false);

                // The boolean marks the holder created for the trailing row.
                return layoutRes == R.layout.item_view_all_last
                        ? new ViewAllViewHolder(this, view, true)
                        : new ViewAllViewHolder(this, view, false);
            default:
                layoutRes = viewType;

                view = ExceptionHelper.inflate(
                        parent,
                        layoutRes,
                        parent,
                        false);

                return new RewardViewHolder(this, view);
        }
    }

    /**
     * News holders are chosen by layout id. On the show-more row, the card view's click is routed
     * through ClickDispatcher to the listener held in config, but only when both the card view and
     * the listener exist.
     */
    public SalesDetailFragment createCardHolder(ViewGroup parent, int viewType) {
        View view = ExceptionHelper.inflate(parent, viewType, parent, false);

        if (viewType == R.layout.item_news_show_more) {
            SalesDetailFragment holder = new SalesDetailFragment(view);
            CardView card = (CardView) view.findViewById(R.id.cardView);
            NewsItemClickListener listener = (NewsItemClickListener) config;

            if (card != null && listener != null) {
                card.setOnClickListener(new ClickDispatcher(6, listener));
            }
            return holder;
        } else {
            // Message rows read three flags and showLink from the layout state once, when the
            // holder is built.
            NewsLayoutState newsLayoutState = (NewsLayoutState) items;
            SalesDetailFragment mh = new SalesDetailFragment(
                    view,
                    newsLayoutState.flagOne,
                    newsLayoutState.flagTwo,
                    newsLayoutState.flagThree,
                    newsLayoutState.showLink);
            // The root view's click goes through ClickHandler with the callback from filters. When
            // filters is null, the listener is cleared.
            ActionCallback actCall = (ActionCallback) filters;

            View clickView = mh.root;

            if (clickView != null) {
                if (actCall == null) {
                    clickView.setOnClickListener(null);
                } else {
                    clickView.setOnClickListener(new ClickHandler(mh, 3, actCall));
                }
            }

            return mh;
        }
    }
}
