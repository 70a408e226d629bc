/*
 * Serves four kinds of RecyclerView list from one adapter, chosen by mode: inbox messages (0),
 * named-location rows with a currency (1), sales history orders (2), and daily sales summaries for
 * any other mode. Each mode fixes how items are cast, which view holder onCreateViewHolder builds
 * and how onBindViewHolder fills it, so items must hold the matching type. Many fields are shown
 * only when remote config flags allow, and empty values hide their view rather than show blank
 * text. A summary row builds a nested mode-1 adapter over its orders.
 */
package inbox;


import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevia.loyalty2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import config.RemoteConfig;
import app.util.TextFormats;
import helpers.ExceptionHelper;
import app.inbox.model.FeedItem;
import listeners.SalesHistoryCallback;
import model.DailySummary;
import model.NamedLocation;
import model.Order;
import app.receipt.ReceiptConfig;
import salesviews.ItemHeaderViewHolder;
import salesviews.SaleDetailViewHolder;
import salesviews.SalesHistoryViewHolder;
import loyalty.inbox.ui.InboxClickListener;

public final class MultiViewAdapter extends RecyclerView.Adapter {
    // Selects the kind of list served: the item type, its view holder and its binding.
    public final int mode;
    /**
     * Mode 0: the InboxClickListener that ClickHandler needs; mode 1: the currency text; mode 2:
     * the sales history callback; other modes read it as the currency symbol.
     */
    public Object extra;
    /**
     * Modes 0 to 2 cast this to ArrayList, so it must stay one.
     */
    public List items;

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter; the
     * currency goes into extra and from there into each row's holder.
     */
    public MultiViewAdapter(String currency, ArrayList list) {
        this.mode = 1;
        this.items = new ArrayList();
        this.extra = currency;
        this.items.clear();
        this.items.addAll(list);
    }

    /**
     * Mode 2 starts with an empty list and keeps the callback in extra.
     */
    public MultiViewAdapter(SalesHistoryCallback salesHistoryCallback) {
        this.mode = 2;
        this.items = new ArrayList();
        this.extra = salesHistoryCallback;
    }

    /**
     * Any mode except 3 starts with an empty item list.
     */
    public MultiViewAdapter(int i) {
        this.mode = i;
        switch (this.mode) {
            case 3:
                return;
            default:
                Calendar.getInstance();
                this.items = new ArrayList();
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    /**
     * Mode 1 and every mode other than 0 to 2 return a layout resource, which i inflates as its int
     * argument in those same modes; modes 0 and 2 defer to the base class.
     */
    @Override
    public int getItemViewType(int i) {
        switch (this.mode) {
            case 1:
                return R.layout.view_discount_text;
            case 0:
            case 2:
                return super.getItemViewType(i);
            default:
                return R.layout.receipt_sales_detail_item;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.mode) {
            case 0:
                // Binds one inbox message; a null item still binds, hiding its title, date and
                // body.
                InboxMessageViewHolder inboxMessageViewHolder = (InboxMessageViewHolder) viewHolder;
                FeedItem feedItem = (FeedItem) ((ArrayList) this.items).get(i);
                // The click handler is set only when the item, the card and the adapter's
                // InboxClickListener are all present, which ClickHandler kind 0 depends on.
                if (!(feedItem == null || inboxMessageViewHolder.cardView == null || (InboxClickListener) inboxMessageViewHolder.adapter.extra == null)) {
                    inboxMessageViewHolder.cardView.setOnClickListener(new ClickHandler(inboxMessageViewHolder, 0, feedItem));
                }
                String title = feedItem != null ? feedItem.title : null;
                TextView titleView = inboxMessageViewHolder.titleView;
                // Visibility 0 is VISIBLE and 8 is GONE, so missing fields take no space in the
                // row.
                if (title != null && !title.isEmpty()) {
                    if (titleView != null) {
                        titleView.setVisibility(0);
                        titleView.setText(title);
                    }
                } else if (titleView != null) {
                    titleView.setVisibility(8);
                }
                TextView dateView = inboxMessageViewHolder.dateView;
                if (feedItem == null || feedItem.timestamp == null) {
                    if (dateView != null) {
                        dateView.setVisibility(8);
                    }
                } else if (dateView != null) {
                    dateView.setVisibility(0);
                    // Formats the timestamp with the pattern the holder built once at creation.
                    dateView.setText(inboxMessageViewHolder.dateFormat.format(feedItem.timestamp.getTime()));
                }
                String description = feedItem != null ? feedItem.body : null;
                TextView descriptionView = inboxMessageViewHolder.descriptionView;
                if (description == null || description.isEmpty()) {
                    if (descriptionView != null) {
                        descriptionView.setVisibility(8);
                        return;
                    }
                    return;
                } else if (descriptionView != null) {
                    descriptionView.setVisibility(0);
                    descriptionView.setText(description);
                    return;
                } else {
                    return;
                }
            case 1:
                // Mode 1 row: the name, the formatted latitude and the longitude fill three
                // labels, and each label that exists is always shown.
                ItemHeaderViewHolder itemHeaderViewHolder = (ItemHeaderViewHolder) viewHolder;
                NamedLocation namedLocation = (NamedLocation) ((ArrayList) this.items).get(i);
                TextView labelView = itemHeaderViewHolder.labelView;
                if (labelView != null) {
                    labelView.setVisibility(0);
                    labelView.setText(namedLocation.name);
                }
                TextView secondLabelView = itemHeaderViewHolder.secondLabelView;
                View view = itemHeaderViewHolder.itemView;
                if (secondLabelView != null) {
                    secondLabelView.setVisibility(0);
                    secondLabelView.setText(view.getContext().getString(R.string.text_encoding_text_label, TextFormats.formatNumber(namedLocation.latitude)));
                }
                TextView thirdLabelView = itemHeaderViewHolder.thirdLabelView;
                if (thirdLabelView != null) {
                    thirdLabelView.setVisibility(0);
                    // The currency captured when the holder was created picks between two string
                    // resources; with a currency, it is the first format argument and the
                    // longitude the second.
                    String currency = itemHeaderViewHolder.currency;
                    if (TextUtils.isEmpty(currency)) {
                        thirdLabelView.setText(view.getContext().getString(R.string.app_short_version, Double.valueOf(namedLocation.longitude)));
                        return;
                    } else {
                        thirdLabelView.setText(view.getContext().getString(R.string.linkBaseUrlProd, currency, Double.valueOf(namedLocation.longitude)));
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                // Mode 2 row: the order is kept on the holder, then each optional view is filled
                // or hidden.
                SalesHistoryViewHolder salesHistoryViewHolder = (SalesHistoryViewHolder) viewHolder;
                Order order = (Order) ((ArrayList) this.items).get(i);
                salesHistoryViewHolder.order = order;
                TextView orderDateView = salesHistoryViewHolder.dateView;
                if (orderDateView != null) {
                    if (order.createdAt == null) {
                        orderDateView.setVisibility(8);
                    } else {
                        // The pattern is read from remote config on every bind and formatted in
                        // the default locale, unlike the inbox date, which is cached and English.
                        String datePattern = (String) RemoteConfig.get(":loyalty:sales:salesHistoryListingItemDateFormat-pattern", ReceiptConfig.dateFormat);
                        orderDateView.setText(new SimpleDateFormat(datePattern).format(order.createdAt));
                        orderDateView.setVisibility(0);
                    }
                }
                TextView statusView = salesHistoryViewHolder.salesStatusView;
                if (statusView != null) {
                    // With the status flag on this view shows the customer name, otherwise the
                    // receipt number; whichever is chosen, an empty value hides it.
                    if (((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryListingItemSalesStatus-show", Boolean.FALSE)).booleanValue()) {
                        if (order.customerName.isEmpty()) {
                            statusView.setVisibility(8);
                        } else {
                            statusView.setVisibility(0);
                            statusView.setText(order.customerName);
                        }
                    } else if (order.receiptNumber.isEmpty()) {
                        statusView.setVisibility(8);
                    } else {
                        statusView.setVisibility(0);
                        statusView.setText(order.receiptNumber);
                    }
                }
                TextView referenceView = salesHistoryViewHolder.referenceNumberView;
                if (referenceView != null) {
                    // Flag on: status first, then note as fallback, hidden when both are null or
                    // empty; flag off always hides it.
                    if (((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryListingItemReferenceNumber-show", Boolean.FALSE)).booleanValue()) {
                        String status = order.status;
                        if (status == null || status.isEmpty()) {
                            String note = order.note;
                            if (note == null || note.isEmpty()) {
                                referenceView.setVisibility(8);
                            } else {
                                referenceView.setVisibility(0);
                                referenceView.setText(order.note);
                            }
                        } else {
                            referenceView.setVisibility(0);
                            referenceView.setText(order.status);
                        }
                    } else {
                        referenceView.setVisibility(8);
                    }
                }
                TextView valueView = salesHistoryViewHolder.valueView;
                if (valueView != null) {
                    // Zero totals are hidden unless the zero-value flag is on. The table name, or
                    // an empty string, prefixes the amount: table "T4" and total 12.5 give "T4
                    // 12.50", no table gives " 12.50" with a leading space; the decimal separator
                    // follows the default locale.
                    if ((order.total != 0.0 || ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryListingItemZeroValue-show", Boolean.FALSE)).booleanValue())) {
                        valueView.setVisibility(0);
                        String tableName = order.tableName;
                        if (TextUtils.isEmpty(tableName)) {
                            valueView.setText(String.format("%s %.2f", "", Double.valueOf(order.total)));
                        } else {
                            valueView.setText(String.format("%s %.2f", tableName, Double.valueOf(order.total)));
                        }
                    } else {
                        valueView.setVisibility(8);
                    }
                }
                TextView cashierView = salesHistoryViewHolder.cashierView;
                if (cashierView != null) {
                    if (TextUtils.isEmpty(order.cashier)) {
                        cashierView.setVisibility(8);
                    } else {
                        cashierView.setVisibility(0);
                        cashierView.setText(order.cashier);
                    }
                }
                TextView pointsView = salesHistoryViewHolder.pointsEarnedView;
                if (pointsView != null) {
                    // Points show only for a tip above zero with the points flag on; tip 15 shows
                    // as "+", then formatNumber(15), then " pts".
                    if (!(order.tip <= 0.0) && ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryListingItemPointEarned-show", Boolean.FALSE)).booleanValue()) {
                        pointsView.setVisibility(0);
                        pointsView.setText("+" + TextFormats.formatNumber(order.tip) + " pts");
                    } else {
                        pointsView.setVisibility(8);
                    }
                }
                return;
            default:
                // Any mode other than 0 to 2 binds a daily summary, reading extra as its currency
                // symbol.
                SaleDetailViewHolder saleDetailViewHolder = (SaleDetailViewHolder) viewHolder;
                String currencySymbol = (String) this.extra;
                DailySummary dailySummary = (DailySummary) this.items.get(i);
                TextView summaryTitleView = saleDetailViewHolder.titleView;
                TextView netSalesView = saleDetailViewHolder.netSalesView;
                TextView taxView = saleDetailViewHolder.taxView;
                RecyclerView recyclerView = saleDetailViewHolder.itemsView;
                LinearLayout linearLayout = saleDetailViewHolder.discountLayout;
                // A null summary hides all five parts of the row and stops.
                if (dailySummary == null) {
                    if (summaryTitleView != null) {
                        summaryTitleView.setVisibility(8);
                    }
                    if (netSalesView != null) {
                        netSalesView.setVisibility(8);
                    }
                    if (taxView != null) {
                        taxView.setVisibility(8);
                    }
                    if (recyclerView != null) {
                        recyclerView.setVisibility(8);
                    }
                    if (linearLayout != null) {
                        linearLayout.setVisibility(8);
                        return;
                    }
                    return;
                }
                String summaryName = dailySummary.name;
                if (TextUtils.isEmpty(summaryName)) {
                    if (summaryTitleView != null) {
                        summaryTitleView.setVisibility(8);
                    }
                } else if (summaryTitleView != null) {
                    summaryTitleView.setText(summaryName);
                    summaryTitleView.setVisibility(0);
                }
                View itemView = saleDetailViewHolder.itemView;
                // Net sales and tax are always shown for a non-null summary, even when zero.
                if (netSalesView != null) {
                    netSalesView.setVisibility(0);
                    netSalesView.setText(itemView.getContext().getString(R.string.text_encoding_text_label, TextFormats.formatNumber(dailySummary.netSales)));
                }
                if (taxView != null) {
                    taxView.setVisibility(0);
                    // Same currency choice as mode 1: with a symbol, it precedes the amount as the
                    // first format argument.
                    if (TextUtils.isEmpty(currencySymbol)) {
                        taxView.setText(itemView.getContext().getString(R.string.app_short_version, Double.valueOf(dailySummary.tax)));
                    } else {
                        taxView.setText(itemView.getContext().getString(R.string.linkBaseUrlProd, currencySymbol, Double.valueOf(dailySummary.tax)));
                    }
                }
                // With the modifiers flag off, binding stops here, and this bind touches neither
                // the discount row nor the nested order list.
                if (!((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetailProductModifiers-show", Boolean.FALSE)).booleanValue()) {
                    return;
                }
                // Only a positive discount shows the discount row; zero or negative hides it.
                if (dailySummary.discounts > 0.0d) {
                    if (linearLayout != null) {
                        linearLayout.setVisibility(0);
                        TextView discountLabelView = saleDetailViewHolder.discountLabelView;
                        if (discountLabelView != null) {
                            discountLabelView.setVisibility(0);
                            String period = dailySummary.period;
                            // A null or blank period falls back to the salesSummary string;
                            // otherwise its trimmed text labels the discount.
                            if (period == null || period.trim().isEmpty()) {
                                discountLabelView.setText(itemView.getContext().getString(R.string.salesSummary));
                            } else {
                                discountLabelView.setText(period.trim());
                            }
                        }
                        TextView discountView = saleDetailViewHolder.discountView;
                        if (discountView != null) {
                            discountView.setVisibility(0);
                            // Strike-through text
                            discountView.setPaintFlags(discountView.getPaintFlags() | 16);
                            if (TextUtils.isEmpty(currencySymbol)) {
                                discountView.setText(itemView.getContext().getString(R.string.app_short_version, Double.valueOf(dailySummary.discounts)));
                            } else {
                                discountView.setText(itemView.getContext().getString(R.string.linkBaseUrlProd, currencySymbol, Double.valueOf(dailySummary.discounts)));
                            }
                        }
                    }
                } else if (linearLayout != null) {
                    linearLayout.setVisibility(8);
                }
                if (recyclerView == null) {
                    return;
                }
                // No orders hides the nested list.
                if (dailySummary.orders.isEmpty()) {
                    recyclerView.setVisibility(8);
                    return;
                }
                // A fresh mode-1 adapter is built on each bind, so each order is bound as a
                // NamedLocation row with this summary's currency symbol.
                MultiViewAdapter nestedAdapter = new MultiViewAdapter(currencySymbol, (ArrayList) dailySummary.orders);
                recyclerView.setVisibility(0);
                itemView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                // Nested scrolling is off so scroll gestures are left to the outer list.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(nestedAdapter);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                return new InboxMessageViewHolder(this, ExceptionHelper.inflate(viewGroup, R.layout.inbox_adapter_item, viewGroup, false));
            case 1:
                View headerView = ExceptionHelper.inflate(viewGroup, i, viewGroup, false);
                ItemHeaderViewHolder itemHeaderViewHolder = new ItemHeaderViewHolder(headerView);
                // The currency is captured at creation, so a later change to extra does not reach
                // rows already created.
                itemHeaderViewHolder.currency = (String) this.extra;
                itemHeaderViewHolder.labelView = (TextView) headerView.findViewById(R.id.textLabel);
                itemHeaderViewHolder.secondLabelView = (TextView) headerView.findViewById(R.id.textLabel2);
                itemHeaderViewHolder.thirdLabelView = (TextView) headerView.findViewById(R.id.textLabel3);
                return itemHeaderViewHolder;
            case 2:
                return new SalesHistoryViewHolder(this, ExceptionHelper.inflate(viewGroup, R.layout.receipt_order_item, viewGroup, false));
            default:
                View detailView = ExceptionHelper.inflate(viewGroup, i, viewGroup, false);
                SaleDetailViewHolder saleDetailViewHolder = new SaleDetailViewHolder(detailView);
                saleDetailViewHolder.titleView = (TextView) detailView.findViewById(R.id.textSummaryTitle);
                saleDetailViewHolder.netSalesView = (TextView) detailView.findViewById(R.id.textSummaryNetSales);
                saleDetailViewHolder.taxView = (TextView) detailView.findViewById(R.id.textSummaryTax);
                saleDetailViewHolder.itemsView = (RecyclerView) detailView.findViewById(R.id.content);
                saleDetailViewHolder.discountLayout = (LinearLayout) detailView.findViewById(R.id.saleDetail);
                saleDetailViewHolder.discountLabelView = (TextView) detailView.findViewById(2131362652);
                saleDetailViewHolder.discountView = (TextView) detailView.findViewById(R.id.textDiscount);
                return saleDetailViewHolder;
        }
    }
}
