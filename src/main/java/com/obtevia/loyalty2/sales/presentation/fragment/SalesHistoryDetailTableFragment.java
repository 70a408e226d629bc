/*
 * Shows one sale as a receipt table. onCreateView wires the views, reads the sales id, creates a
 * DetailPresenter and calls load, which asks the presenter for the sale; the View methods below
 * are the callbacks. showReport rebuilds the table from scratch on each call, turns each order
 * line and its options into rows through addRow, and formats money with amount and counts with
 * quantity. After showLoading, showReport or showError, exactly one of the progress bar, the table
 * and the message is visible.
 */
package com.obtevia.loyalty2.sales.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.dispatch.DetailPresenter;
import app.sales.ui.SalesHistoryDetailView;
import base.BaseFragment;
import errors.SessionExpiredException;

import com.obtevia.loyalty2.R;

import java.util.List;
import java.util.Locale;

import model.DailySummary;
import model.NamedLocation;
import model.Report;

/**
 * One sale's receipt as a table: a row per item (name, quantity, amount), an indented row per
 * modifier, then subtotal, tax and total. Needs the argument "ARG_SALES_ID".
 */
public class SalesHistoryDetailTableFragment extends BaseFragment implements SalesHistoryDetailView {
    public String salesId;
    public DetailPresenter presenter;
    public ScrollView scrollView;
    public TableLayout table;
    public ProgressBar progressBar;
    public TextView messageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_detail_table, container, false);
        scrollView = view.findViewById(R.id.sales_table_scroll);
        table = view.findViewById(R.id.sales_table);
        progressBar = view.findViewById(R.id.sales_table_progress);
        messageText = view.findViewById(R.id.sales_table_message);
        // A tap on the message retries the whole load.
        messageText.setOnClickListener(v -> load());
        // With no arguments, or no ARG_SALES_ID key, salesId stays null and is passed to the
        // presenter as it is.
        salesId = getArguments() == null ? null : getArguments().getString("ARG_SALES_ID");
        // Created before the first load, since load calls into it.
        presenter = new DetailPresenter(this);
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter lives as long as the view; the next onCreateView creates a new one.
        presenter.dispose();
    }

    @Override
    public void onSessionChanged(com.obtevia.loyalty2.common.session.UserSession session) {
        // A session change can arrive before onCreateView has run; these checks skip the reload
        // until the views and the presenter exist.
        if (presenter != null && messageText != null) {
            load();
        }
    }

    /** Loads the receipt (with modifiers when the remote flag says so) for the signed-in member. */
    public void load() {
        // Without a session no request is made; the message shows the expired-session error with
        // the retry hint.
        if (!hasSession()) {
            showError(new SessionExpiredException());
            return;
        }
        presenter.loadModifiers(getSession().getUserId(), salesId);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List items) {
        // Only the receipt is loaded here; the order list is the history screen's.
    }

    @Override
    public void showReport(Report report) {
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        // Clears the previous table so that a reload does not append to it; the header row then
        // goes first.
        table.removeAllViews();
        addRow(getString(R.string.sales_table_item), getString(R.string.sales_table_quantity),
                getString(R.string.sales_table_amount));
        if (report.orders != null) {
            for (Object line : report.orders) {
                DailySummary item = (DailySummary) line;
                // period fills the quantity column and netSales the amount column.
                addRow(item.name, item.period, amount(report, item.netSales));
                if (item.orders != null) {
                    for (Object option : item.orders) {
                        NamedLocation modifier = (NamedLocation) option;
                        // Option rows are indented and priced as latitude times longitude:
                        // latitude 2 and longitude 1.5 show quantity "2" and amount 3.00 after the
                        // currency prefix.
                        addRow("  + " + modifier.name, quantity(modifier.latitude),
                                amount(report, modifier.latitude * modifier.longitude));
                    }
                }
            }
        }
        // The footer rows leave the quantity cell empty: serviceCharge is shown as subtotal,
        // cardTotal as tax and cashTotal as total.
        addRow(getString(R.string.sales_table_subtotal), "", amount(report, report.serviceCharge));
        addRow(getString(R.string.sales_table_tax), "", amount(report, report.cardTotal));
        addRow(getString(R.string.sales_table_total), "", amount(report, report.cashTotal));
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable error) {
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        // The message keeps the error text and adds a retry hint, matching the tap-to-retry
        // listener set in onCreateView.
        messageText.setText(error.getMessage() + "\n" + getString(R.string.sales_table_retry));
    }

    private void addRow(String... cells) {
        TableRow row = new TableRow(requireContext());
        for (String cell : cells) {
            TextView text = new TextView(requireContext());
            text.setText(cell);
            // The 16-pixel right padding keeps adjacent cells apart; setPadding takes raw pixels,
            // not dp.
            text.setPadding(0, 4, 16, 4);
            row.addView(text);
        }
        table.addView(row);
    }

    private static String amount(Report report, double value) {
        // storeId is printed as the currency prefix, and Locale.US fixes the dot as the decimal
        // separator. For example, with storeId "USD" 12.5 gives "USD 12.50". With storeId null it
        // gives " 12.50", and trim drops the leading space to leave "12.50".
        String currency = report.storeId == null ? "" : report.storeId;
        return String.format(Locale.US, "%s %.2f", currency, value).trim();
    }

    private static String quantity(double value) {
        // Whole numbers lose their decimal part: 2.0 shows "2" while 2.5 shows "2.5".
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
