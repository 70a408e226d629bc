package app.sales.ui;

import java.util.List;

import model.SupportMenuItem;

/**
 * The sales-detail screen's action buttons: shown from the configured list, the failure to read
 * it, or hidden.
 */
public interface ListScreen {
    void showActionButtons(List<SupportMenuItem> items);

    void showActionButtonsError(Throwable error);

    void hideActionButtons();
}
