/*
 * Shows the detail of one sale. onCreate reads the sales id from the launching intent, binds every
 * view, applies remote-config visibility flags to the top summary rows and then calls
 * loadSalesDetail. loadSalesDetail asks DetailPresenter for the record using the current session's
 * user id. showLoading, showError and showReport switch between the progress bar, an alert and the
 * detail container. showReport fills the summary texts, the money rows and the order list, then
 * asks ScreenPresenter for action buttons. Those buttons become visible when the stored report
 * carries a non-empty link, onClick opens that link in BrowserActivity, and onDestroy disposes
 * both presenters.
 */
package com.obtevia.loyalty2.sales.presentation.activity;

import errors.AuthException;
import errors.SessionExpiredException;

import app.dispatch.DetailPresenter;
import app.dispatch.ScreenPresenter;

import base.BaseActivity;

import app.sales.ui.ListScreen;
import app.sales.ui.SalesHistoryDetailView;

import inbox.MultiViewAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.util.TextFormats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.R;
import com.obtevia.loyalty2.browser.BrowserActivity;
import com.obtevia.loyalty2.common.session.UserSession;

import model.Report;
import model.SupportMenuItem;

import app.loyalty.auth.ViewCompatUtils;

import app.receipt.ReceiptConfig;

import java.util.Objects;

import config.RemoteConfig;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for both presenters and as the click listener for the e-receipt and e-invoice
 * buttons.
 */
public class SalesHistoryDetailActivity extends BaseActivity implements View.OnClickListener, SalesHistoryDetailView, ListScreen {

    /**
     * Shared by every instance. The pattern comes from remote config under this key and falls back
     * to ReceiptConfig.fallbackDateFormat; it is read once, when the class is initialised, so
     * later config changes do not reach it.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat((String) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerDateFormat-pattern", ReceiptConfig.fallbackDateFormat));

    public DetailPresenter detailPresenter;
    public ScreenPresenter actionsPresenter;
    public RecyclerView itemRecyclerView;
    public MultiViewAdapter adapter;

    public LinearLayout detailContainer;
    public LinearLayout topContainer;
    public LinearLayout outletNameContainer;
    public TextView outletNameText;
    public LinearLayout dateContainer;
    public TextView dateText;
    public LinearLayout paymentStatusContainer;
    public TextView paymentStatusText;
    public LinearLayout orderNumberContainer;
    public TextView orderNumberText;
    public LinearLayout receiptNumberContainer;
    public TextView receiptNumberText;
    public LinearLayout externalRefContainer;
    public TextView externalRefText;

    public Button eReceiptButton;
    public Button eInvoiceButton;

    public LinearLayout amount1Container;
    public TextView amount1Text;
    public LinearLayout amount2Container;
    public TextView amount2Text;
    public LinearLayout amount3Container;
    public TextView amount3Text;
    public LinearLayout amount4Container;
    public TextView amount4Text;
    public LinearLayout pointsContainer;
    public TextView pointsText;
    public LinearLayout amount5Container;
    public TextView amount5Text;

    public ContentLoadingProgressBar progressBar;

    public AlertView alertView;

    /**
     * Set from the EXTRA_SALES_ID intent extra; stays null when the activity was started without
     * extras.
     */
    public String salesId;
    /**
     * Last report passed to showReport. showActionButtons and onClick read it, so it has to be
     * stored before the action buttons are loaded.
     */
    public Report salesDetail;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_detail);

        // finish() only schedules closing, so with no extras the setup below still runs, salesId
        // stays null and loadSalesDetail ends in the "Sales ID is invalid" error.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            salesId = extras.getString("EXTRA_SALES_ID");
        }

        // Both presenters receive this activity as their view; the action presenter also takes the
        // shared API client from ViewCompatUtils.
        detailPresenter = new DetailPresenter(this);
        actionsPresenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);

        detailContainer = findViewById(R.id.sales_detail_container);
        topContainer = findViewById(R.id.sales_detail_top_container);
        outletNameContainer = findViewById(R.id.sales_detail_outlet_name_container);
        outletNameText = findViewById(R.id.sales_detail_outlet_name_text);
        dateContainer = findViewById(R.id.sales_detail_date_container);
        dateText = findViewById(R.id.sales_detail_date_text);
        paymentStatusContainer = findViewById(R.id.sales_detail_payment_status_container);
        paymentStatusText = findViewById(R.id.sales_detail_payment_status_text);
        orderNumberContainer = findViewById(R.id.sales_detail_order_number_container);
        orderNumberText = findViewById(R.id.sales_detail_order_number_text);
        receiptNumberContainer = findViewById(R.id.sales_detail_receipt_number_container);
        receiptNumberText = findViewById(R.id.sales_detail_receipt_number_text);
        externalRefContainer = findViewById(R.id.sales_detail_external_ref_container);
        externalRefText = findViewById(R.id.sales_detail_external_ref_text);

        amount1Container = findViewById(R.id.sales_detail_amount_1_container);
        amount1Text = findViewById(R.id.sales_detail_amount_1_text);
        amount2Container = findViewById(R.id.sales_detail_amount_2_container);
        amount2Text = findViewById(R.id.sales_detail_amount_2_text);
        amount3Container = findViewById(R.id.sales_detail_amount_3_container);
        amount3Text = findViewById(R.id.sales_detail_amount_3_text);
        amount4Container = findViewById(R.id.sales_detail_amount_4_container);
        amount4Text = findViewById(R.id.sales_detail_amount_4_text);
        pointsContainer = findViewById(R.id.sales_detail_points_container);
        pointsText = findViewById(R.id.sales_detail_points_text);
        amount5Container = findViewById(R.id.sales_detail_amount_5_container);
        amount5Text = findViewById(R.id.sales_detail_amount_5_text);

        eReceiptButton = findViewById(R.id.sales_detail_e_receipt_button);
        eInvoiceButton = findViewById(R.id.sales_detail_e_invoice_button);

        progressBar = findViewById(R.id.sales_detail_progress_bar);

        alertView = findViewById(R.id.sales_detail_alert);

        itemRecyclerView = findViewById(R.id.sales_detail_item_rv);

        // findViewById returns null when the layout lacks the id, so each view is checked before
        // use, here and in the view callbacks below.
        if (eReceiptButton != null) {
            eReceiptButton.setOnClickListener(this);
        }

        if (eInvoiceButton != null) {
            eInvoiceButton.setOnClickListener(this);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        adapter = new MultiViewAdapter(3);

        // Rows are laid out vertically with a divider between them, and nested scrolling is turned
        // off for this list.
        if (itemRecyclerView != null) {
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            itemRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            itemRecyclerView.setNestedScrollingEnabled(false);
            itemRecyclerView.setAdapter(adapter);
        }

        // The top block and each of its rows have separate boolean remote-config flags, all
        // defaulting to false. When the block flag is off the row flags are never read, and
        // showReport skips filling the row texts under the same flag.
        if (!(Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerVisibility", false)) {
            if (topContainer != null) {
                topContainer.setVisibility(View.GONE);
            }
        } else {
            if (topContainer != null) topContainer.setVisibility(View.VISIBLE);

            if (outletNameContainer != null) {
                if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerOutletNameVisibility", false)) {
                    outletNameContainer.setVisibility(View.VISIBLE);
                } else {
                    outletNameContainer.setVisibility(View.GONE);
                }
            }

            if (dateContainer != null) {
                if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerDateVisibility", false)) {
                    dateContainer.setVisibility(View.VISIBLE);
                } else {
                    dateContainer.setVisibility(View.GONE);
                }
            }

            if (orderNumberContainer != null) {
                if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerOrderNumberVisibility", false)) {
                    orderNumberContainer.setVisibility(View.VISIBLE);
                } else {
                    orderNumberContainer.setVisibility(View.GONE);
                }
            }

            if (receiptNumberContainer != null) {
                if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerReceiptNumberVisibility", false)) {
                    receiptNumberContainer.setVisibility(View.VISIBLE);
                } else {
                    receiptNumberContainer.setVisibility(View.GONE);
                }
            }

            if (paymentStatusContainer != null) {
                if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerPaymentStatusVisibility", false)) {
                    paymentStatusContainer.setVisibility(View.VISIBLE);
                } else {
                    paymentStatusContainer.setVisibility(View.GONE);
                }
            }

            if (externalRefContainer != null) {
                if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerExternalRefIdVisibility", false)) {
                    externalRefContainer.setVisibility(View.VISIBLE);
                } else {
                    externalRefContainer.setVisibility(View.GONE);
                }
            }
        }

        // Loading starts last, after every view and both presenters are assigned, because
        // showLoading, showReport and showError use those fields.
        loadSalesDetail();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each presenter that was created is disposed, so it ends together with this activity.
        if (detailPresenter != null) {
            detailPresenter.dispose();
        }

        if (actionsPresenter != null) {
            actionsPresenter.dispose();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats with two decimals in the default locale, prefixed by the currency and a space when
     * one is given. ("USD", 12.5) gives "USD 12.50", while (null, 12.5) or ("", 12.5) gives
     * "12.50". Values are rounded, so 3.456 shows as 3.46.
     */
    public static String formatAmount(String currency, double amount) {
        String formattedAmount;
        if (currency == null || currency.isEmpty()) {
            formattedAmount = String.format("%.2f", amount);
        } else {
            formattedAmount = String.format("%s %.2f", currency, amount);
        }

        return formattedAmount;
    }

    public final void loadSalesDetail() {
        // The checks run in order: a missing or empty salesId, then a missing session, then a
        // missing presenter. Each one ends in showError instead of a request, and a missing
        // session raises SessionExpiredException, whose alert offers sign-in rather than retry.
        if (salesId != null && !salesId.isEmpty()) {
            if (sessionStore.currentSession != null) {
                if (detailPresenter == null) {
                    showError(new AuthException("Unexpected error occur", null));
                    return;
                }
                // Requests the sale for the signed-in user's id together with the sales id.
                detailPresenter.loadModifiers(getSession().getUserId(), salesId);
            } else {
                showError(new SessionExpiredException());
            }
        } else {
            showError(new AuthException("Sales ID is invalid", null));
        }
    }

    @Override
    public final void onSessionChanged(UserSession userSession) {
        // When session changed, reload sales detail
        loadSalesDetail();
    }

    /**
     * showLoading, showError and showReport each leave exactly one of the progress bar, the
     * alert or the detail container visible.
     */
    @Override
    public final void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (alertView != null) {
            alertView.setVisibility(View.GONE);
        }

        if (detailContainer != null) {
            detailContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showError(Throwable t) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (detailContainer != null) {
            detailContainer.setVisibility(View.GONE);
        }

        if (alertView != null) {
            alertView.setVisibility(View.VISIBLE);

            // Session expiry gets a sign-in button and every other error a try-again button. The
            // alert text is the throwable's message, and each button hands this activity and its
            // own action code to ActionClickListener.
            if (t instanceof SessionExpiredException) {
                alertView.showWithPositive(t.getMessage(), getString(R.string.vLoginSignInButton), new ActionClickListener(this, 1));
            } else {
                alertView.showWithPositive(t.getMessage(), getString(R.string.vErrorMessageTryAgainButton), new ActionClickListener(this, 2));
            }
        }
    }

    @Override
    public final void showReport(Report salesDetail) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (alertView != null) {
            alertView.setVisibility(View.GONE);
        }

        if (detailContainer != null) {
            detailContainer.setVisibility(View.VISIBLE);
        }

        // Stored before the action buttons are requested at the end of this method, since
        // showActionButtons checks this report's links.
        SalesHistoryDetailActivity.this.salesDetail = salesDetail;

        // Logged on every call, including when salesDetail is null.
        RemoteConfig.logEvent("loyalty:sales:salesDetail:screen-viewed", salesDetail);

        if (SalesHistoryDetailActivity.this.salesDetail != null) {
            // The same flag that showed the top block in onCreate gates filling its texts, so rows
            // are not written while the block is hidden.
            if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetail-topContainerVisibility", false)) {
                if (outletNameText != null) {
                    // use timeZone as outlet name
                    outletNameText.setText(SalesHistoryDetailActivity.this.salesDetail.timeZone);
                }

                // A missing report date shows "-" instead of a formatted date.
                String date = SalesHistoryDetailActivity.this.salesDetail.reportDate == null ? "-" : dateFormat.format(salesDetail.reportDate);
                if (dateText != null) {
                    dateText.setText(date);
                }

                if (orderNumberText != null) {
                    // use paymentMethod as order number
                    orderNumberText.setText(SalesHistoryDetailActivity.this.salesDetail.paymentMethod);
                }

                if (receiptNumberText != null) {
                    // This flag picks the receipt number source: last4 when on, otherwise reportId
                    // turned into a string.
                    if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetailUseExternalSalesId-receiptNumber", false)) {
                        receiptNumberText.setText(this.salesDetail.last4);
                    } else {
                        receiptNumberText.setText(String.valueOf(this.salesDetail.reportId));
                    }
                }

                if (paymentStatusText != null) {
                    String notAvailable = "n/a";
                    // With this flag on, the locale is shown unless it equals "NA" in any letter
                    // case, so "na" also falls back to currency. With the flag off the currency is
                    // always shown, and in every branch an empty string is shown as "n/a".
                    if ((Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetailOrderStatusAsPaymentStatus-show", false)) {
                        if (!SalesHistoryDetailActivity.this.salesDetail.locale.equalsIgnoreCase("NA")) {
                            String localeCurrency = SalesHistoryDetailActivity.this.salesDetail.locale;
                            paymentStatusText.setText(localeCurrency.isEmpty() ? notAvailable : SalesHistoryDetailActivity.this.salesDetail.locale);
                        } else {
                            // use currency as payment status
                            String currency = SalesHistoryDetailActivity.this.salesDetail.currency;
                            paymentStatusText.setText(currency.isEmpty() ? notAvailable : SalesHistoryDetailActivity.this.salesDetail.currency);
                        }
                    } else {
                        // use currency as payment status
                        String currency = SalesHistoryDetailActivity.this.salesDetail.currency;
                        paymentStatusText.setText(currency.isEmpty() ? notAvailable : SalesHistoryDetailActivity.this.salesDetail.currency);
                    }

                }

                // A null or empty last4 shows "-" with no icon. Otherwise the value gets a
                // trailing copy icon and a click listener with action code 0.
                if (externalRefText != null) {
                    if (SalesHistoryDetailActivity.this.salesDetail.last4 == null || SalesHistoryDetailActivity.this.salesDetail.last4.isEmpty()) {
                        externalRefText.setText("-");
                        externalRefText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        externalRefText.setText(SalesHistoryDetailActivity.this.salesDetail.last4);
                        externalRefText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0);
                        externalRefText.setOnClickListener(new ActionClickListener(this, 0));
                    }
                }
            }

            // Each money row below follows one rule: a negative value hides both the row container
            // and its text, while zero or more shows the value through formatAmount. For example,
            // grandTotal 0 shows "0.00" after this prefix, and -1 hides the row.
            String currency = SalesHistoryDetailActivity.this.salesDetail.storeId;
            if (amount1Container != null) {
                if (amount1Text != null) {
                    double serviceCharge = SalesHistoryDetailActivity.this.salesDetail.serviceCharge;
                    if (serviceCharge < 0) {
                        amount1Container.setVisibility(View.GONE);
                        amount1Text.setVisibility(View.GONE);
                    } else {
                        amount1Container.setVisibility(View.VISIBLE);
                        amount1Text.setVisibility(View.VISIBLE);
                        amount1Text.setText(formatAmount(currency, serviceCharge));
                    }
                }
            }

            if (amount2Container != null) {
                if (amount2Text != null) {
                    double grandTotal = SalesHistoryDetailActivity.this.salesDetail.grandTotal;
                    if (grandTotal < 0) {
                        amount2Container.setVisibility(View.GONE);
                        amount2Text.setVisibility(View.GONE);
                    } else {
                        amount2Container.setVisibility(View.VISIBLE);
                        amount2Text.setVisibility(View.VISIBLE);
                        amount2Text.setText(formatAmount(currency, grandTotal));
                    }
                }
            }

            if (amount3Container != null) {
                if (amount3Text != null) {
                    double cardTotal = SalesHistoryDetailActivity.this.salesDetail.cardTotal;
                    if (cardTotal < 0) {
                        amount3Container.setVisibility(View.GONE);
                        amount3Text.setVisibility(View.GONE);
                    } else {
                        amount3Container.setVisibility(View.VISIBLE);
                        amount3Text.setVisibility(View.VISIBLE);
                        amount3Text.setText(formatAmount(currency, cardTotal));
                    }
                }
            }

            if (amount4Container != null) {
                if (amount4Text != null) {
                    double refunds = SalesHistoryDetailActivity.this.salesDetail.refunds;
                    if (refunds < 0) {
                        amount4Container.setVisibility(View.GONE);
                        amount4Text.setVisibility(View.GONE);
                    } else {
                        amount4Container.setVisibility(View.VISIBLE);
                        amount4Text.setVisibility(View.VISIBLE);
                        amount4Text.setText(formatAmount(currency, refunds));
                    }
                }
            }

            if (pointsContainer != null) {
                if (pointsText != null) {
                    // This row reads vat but formats it through the points string resource and
                    // TextFormats.formatAmount, without the currency prefix.
                    double vat = SalesHistoryDetailActivity.this.salesDetail.vat;
                    if (vat < 0) {
                        pointsContainer.setVisibility(View.GONE);
                        pointsText.setVisibility(View.GONE);
                    } else {
                        pointsContainer.setVisibility(View.VISIBLE);
                        pointsText.setVisibility(View.VISIBLE);
                        pointsText.setText(getString(R.string.vSalesDetailPointsAmount, TextFormats.formatAmount(vat)));
                    }
                }

            }

            if (amount5Container != null) {
                if (amount5Text != null) {
                    double cashTotal = SalesHistoryDetailActivity.this.salesDetail.cashTotal;
                    if (cashTotal < 0) {
                        amount5Container.setVisibility(View.GONE);
                        amount5Text.setVisibility(View.GONE);
                    } else {
                        amount5Container.setVisibility(View.VISIBLE);
                        amount5Text.setVisibility(View.VISIBLE);
                        amount5Text.setText(formatAmount(currency, cashTotal));
                    }
                }
            }

            // The adapter gets storeId as its extra value and the orders as its items. A null
            // orders list becomes an empty list, so earlier rows are cleared, and
            // notifyDataSetChanged redraws the whole list.
            if (adapter != null) {
                // store id as currency
                String storeId = SalesHistoryDetailActivity.this.salesDetail.storeId;
                List items = SalesHistoryDetailActivity.this.salesDetail.orders;
                if (items == null) {
                    items = new ArrayList<>();
                }
                adapter.extra = storeId;
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
        }

        // Runs even when salesDetail is null; in that case showActionButtons finds no report and
        // hides the first button it meets.
        actionsPresenter.loadActionButtons();
    }

    @Override
    public final void showItems(List models) {
        // NOOP
    }

    @Override
    public final void showActionButtons(List<SupportMenuItem> supportMenuItems) {
        // Menu items other than SUBMIT_E_INVOICE_WEB and E_RECEIPT match no case and are skipped;
        // a button made visible moves on to the next item.
        for (SupportMenuItem supportMenuItem : supportMenuItems) {
            // a missing button or a hidden one ends the loop
            switch (supportMenuItem) {
                case SUBMIT_E_INVOICE_WEB:
                    if (eInvoiceButton == null) {
                        return;
                    }

                    // The e-invoice button needs a non-empty memo, which onClick opens as the page
                    // URL.
                    if (salesDetail != null) {
                        String memo = salesDetail.memo;
                        if (memo != null && !memo.isEmpty()) {
                            eInvoiceButton.setVisibility(View.VISIBLE);
                            continue;
                        }
                    }

                    eInvoiceButton.setVisibility(View.GONE);
                    return;
                case E_RECEIPT:
                    if (eReceiptButton == null) {
                        return;
                    }

                    // The e-receipt button needs a non-empty terminalId, which onClick opens as
                    // the page URL.
                    if (salesDetail != null) {
                        String terminalId = salesDetail.terminalId;
                        if (terminalId != null && !terminalId.isEmpty()) {
                            eReceiptButton.setVisibility(View.VISIBLE);
                            continue;
                        }
                    }

                    eReceiptButton.setVisibility(View.GONE);
                    return;
            }
        }
    }

    @Override
    public final void showActionButtonsError(Throwable throwable) {
        // A failed button request is logged and both buttons are hidden, while the rest of the
        // detail screen stays as it is.
        RemoteConfig.logError("SalesHistoryDetail", "Failed to get sales detail action buttons", throwable);

        if (eReceiptButton != null) {
            eReceiptButton.setVisibility(View.GONE);
        }
        if (eInvoiceButton != null) {
            eInvoiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void hideActionButtons() {
        if (eReceiptButton != null) {
            eReceiptButton.setVisibility(View.GONE);
        }
        if (eInvoiceButton != null) {
            eInvoiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches check salesDetail first, because a button can be tapped while no report is
        // stored; that case is only logged.
        if (v.getId() == R.id.sales_detail_e_receipt_button) {
            if (salesDetail == null) {
                RemoteConfig.logError("SalesHistoryDetail", "Empty sales history", new AuthException("Sales history is empty, but the vTransactionDetailEReceiptBtn is still visible", null));
                return;
            }

            // The browser receives headers built here: appid always, and token only while a
            // session exists.
            Map<String, String> authHeaders = new HashMap<>();

            RemoteConfig.ensureInitialized();

            authHeaders.put("appid", "YOUR_APP_ID");

            // The token is read from the session store at click time, so it belongs to the session
            // current when the button is tapped.
            UserSession current = sessionStore.currentSession;
            if (current != null) {
                String token = current.getToken();
                authHeaders.put("token", token);
            }

            Context context = v.getContext();
            String memo = salesDetail.terminalId;

            Intent browserIntent = new Intent(context, BrowserActivity.class);
            browserIntent.putExtra("url", memo);
            // HashMap is Serializable, so the headers travel as a Serializable extra. Casting null
            // to Parcelable selects one putExtra overload, which Java cannot choose for a bare
            // null.
            browserIntent.putExtra("hd", (Serializable) authHeaders);
            browserIntent.putExtra("cfg", (Parcelable) null);
            context.startActivity(browserIntent);
        } else if (v.getId() == R.id.sales_detail_e_invoice_button) {
            if (salesDetail == null) {
                RemoteConfig.logError("SalesHistoryDetail", "Empty sales history", new AuthException("Sales history is empty, but the vTransactionDetailEInvoiceSubmissionWebBtn is still visible", null));
                return;
            }

            // The e-invoice page opens without headers, unlike the e-receipt one. An empty memo
            // opens nothing and is only logged.
            String memo = salesDetail.memo;
            if (memo != null && !memo.isEmpty()) {
                Context context = v.getContext();
                memo = salesDetail.memo;
                Intent browserIntent = new Intent(context, BrowserActivity.class);
                browserIntent.putExtra("url", memo);
                browserIntent.putExtra("hd", (Serializable) null);
                browserIntent.putExtra("cfg", (Parcelable) null);
                context.startActivity(browserIntent);
            } else {
                RemoteConfig.logError("SalesHistoryDetail", "Invalid EInvoice submission url", new AuthException("Invalid EInvoice submission url, but the vTransactionDetailEInvoiceSubmissionWebBtn is still visible", null));
            }
        }
    }
}
