/*
 * Routes a click on one of SalesHistoryDetailActivity's buttons by the kind fixed at construction.
 * It reads the activity's salesDetail for the copy action, hands the activity to
 * RemoteConfig.navigator for sign-in, or calls the activity's loadSalesDetail.
 */
package com.obtevia.loyalty2.sales.presentation.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import config.RemoteConfig;

/**
 * The sales-detail screen's buttons. Kind 0 copies the external sales id to the clipboard, 1 opens
 * sign-in after the session expired, anything else loads the sale again.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SalesHistoryDetailActivity activity;
    public final int kind;

    public ActionClickListener(SalesHistoryDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Until the sale is loaded and carries last4 there is nothing to copy, so the
                // click is ignored without any message.
                if (activity.salesDetail == null || activity.salesDetail.last4 == null) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService may return null; in that case neither the copy nor the toast
                // happens.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("externalSalesId", activity.salesDetail.last4));
                    // The toast shows the copied value itself as confirmation.
                    Toast.makeText(activity, activity.salesDetail.last4, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1:
                RemoteConfig.navigator.openLogin(activity);
                return;
            // Every kind other than 0 and 1, for example 2, reloads the sale.
            default:
                activity.loadSalesDetail();
        }
    }
}
