/*
 * Receives the outcome of a DetailPresenter request and forwards it to the presenter's current
 * view. Kind 0 passes the result as a List to showItems, any other kind casts it to Report for
 * showReport, and every kind sends errors to showError. Each callback reads presenter.view when it
 * runs and does nothing if it is null.
 */
package app.dispatch;
import io.reactivex.observers.DisposableSingleObserver;

import app.sales.ui.SalesHistoryDetailView;

import java.util.List;

import model.Report;

public final class ResultObserver extends DisposableSingleObserver {
    public final int kind;
    public final DetailPresenter presenter;

    public ResultObserver(DetailPresenter presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 is the one loadItems passes, so this is the mapped order list.
                    List list = (List) result;
                    SalesHistoryDetailView view = presenter.view;
                    if (view != null) {
                        view.showItems(list);
                    }
                    return;
                }
            default:
                {
                    // Every kind other than 0 lands here; loadModifiers uses 1.
                    Report report = (Report) result;
                    SalesHistoryDetailView view = presenter.view;
                    if (view != null) {
                        view.showReport(report);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (kind) {
            case 0:
                {
                    SalesHistoryDetailView view = presenter.view;
                    if (view != null) {
                        view.showError(error);
                    }
                    return;
                }
            default:
                {
                    SalesHistoryDetailView view = presenter.view;
                    if (view != null) {
                        view.showError(error);
                    }
                    return;
                }
        }
    }
}
