package app.sales.ui;

import java.util.List;

import model.Report;

/**
 * The sales-detail screen as DetailPresenter reports to it: loading, the order items, the receipt
 * report, or the failure.
 */
public interface SalesHistoryDetailView {
    void showLoading();

    void showItems(List items);

    void showReport(Report report);

    void showError(Throwable error);
}
