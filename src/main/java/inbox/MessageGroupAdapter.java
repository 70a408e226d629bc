/*
 * Adapts an inbox feed to a RecyclerView in one of two layouts, chosen once from remote config:
 * one row per FeedItem, or one row per titled group of FeedItems. Every row inflates the same
 * swipeable-list layout. Its holder shows a header text and a nested list filled from the holder's
 * own item list. In ungrouped mode rows come from ungroupedItems. In grouped mode groupTitles and
 * groupedItems are parallel lists read at the same position, so both must hold the same number of
 * entries. Callers fill these lists directly, and getItemCount counts whichever list the mode
 * selects.
 */
package inbox;

import com.obtevia.loyalty2.R;

import helpers.ExceptionHelper;

import defaults.Defaults;

import androidx.recyclerview.widget.RecyclerView;

import app.inbox.model.FeedItem;
import model.GroupingMode;

import loyalty.inbox.ui.InboxClickListener;

import config.RemoteConfig;

import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MessageGroupAdapter extends RecyclerView.Adapter {
    /**
     * Both formatters use a fixed English locale, so month names and digits don't follow the
     * device language; this one gives the full month name, a comma, then the four-digit year.
     */
    public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM, yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * ungroupedItems is read only without grouping; groupTitles and groupedItems are read only
     * with grouping.
     */
    public final ArrayList ungroupedItems = new ArrayList();
    public final ArrayList groupTitles = new ArrayList();
    public final ArrayList groupedItems = new ArrayList();

    public final InboxClickListener clickHandler;
    public final InboxClickListener actionHandler;
    /**
     * Read once when the adapter is built, so a changed remote value only affects adapters created
     * afterwards; Defaults supplies the mode when none is set.
     */
    public final GroupingMode groupingMode = (GroupingMode) RemoteConfig.get(":loyalty:inbox:message-grouping", Defaults.MESSAGE_GROUPING);

    public MessageGroupAdapter(InboxClickListener clickHandler, InboxClickListener actionHandler) {
        this.clickHandler = clickHandler;
        this.actionHandler = actionHandler;
    }

    /**
     * On every path the header and nested-list visibility are set when those views exist, because
     * holders are recycled and would otherwise keep the previous row's state.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SwipeableListViewHolder swipeHolder = (SwipeableListViewHolder) holder;

        if (groupingMode.equals(GroupingMode.WITHOUT_GROUPING)) {
            FeedItem item = (FeedItem) ungroupedItems.get(position);

            // Without grouping the header view is always hidden; a null entry also hides the
            // nested list, leaving an empty row.
            if (swipeHolder.emptyView != null)
                swipeHolder.emptyView.setVisibility(View.GONE);

            if (item == null) {
                if (swipeHolder.recyclerView != null)
                    swipeHolder.recyclerView.setVisibility(View.GONE);
                return;
            }

            // The holder's list is cleared before filling, so a recycled holder shows only this
            // row's item; that same list is then passed to setItems.
            swipeHolder.items.clear();
            swipeHolder.items.add(item);
            if (swipeHolder.recyclerView != null) {
                swipeHolder.recyclerView.setVisibility(View.VISIBLE);
                swipeHolder.setItems(swipeHolder.items);
            }
        } else {
            // groupedItems must reach at least this position, because the row count comes from
            // groupTitles.
            String groupTitle = (String) groupTitles.get(position);
            List items = (List) groupedItems.get(position);

            // A blank or whitespace-only title hides the header; otherwise the trimmed title is
            // shown, e.g. "  Older  " shows "Older".
            if (groupTitle.trim().isEmpty()) {
                if (swipeHolder.emptyView != null)
                    swipeHolder.emptyView.setVisibility(View.GONE);
            } else {
                if (swipeHolder.emptyView != null) {
                    swipeHolder.emptyView.setVisibility(View.VISIBLE);
                    swipeHolder.emptyView.setText(groupTitle.trim());
                }
            }

            if (items.isEmpty()) {
                if (swipeHolder.recyclerView != null)
                    swipeHolder.recyclerView.setVisibility(View.GONE);
            } else {
                swipeHolder.items.clear();
                swipeHolder.items.addAll(items);
                if (swipeHolder.recyclerView != null) {
                    swipeHolder.recyclerView.setVisibility(View.VISIBLE);
                    swipeHolder.setItems(swipeHolder.items);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        if (groupingMode.equals(GroupingMode.WITHOUT_GROUPING))
            return ungroupedItems.size();
        else
            return groupTitles.size();
    }

    /**
     * Every row uses the same layout whatever viewType is; each new holder gets clickHandler as
     * currentDetail and actionHandler as pendingDetail.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ExceptionHelper.inflate(parent, R.layout.list_item_swipeable_list, parent, false);
        SwipeableListViewHolder holder = new SwipeableListViewHolder(view);
        holder.currentDetail = this.clickHandler;
        holder.pendingDetail = this.actionHandler;
        return holder;
    }

}
