/*
 * Shows the loading state on the DetailPresenter's current view when a detail request is
 * subscribed. Both kinds do the same thing, and the disposable passed to accept is ignored.
 * Nothing happens if the presenter's view is already null.
 */
package app.dispatch;
import io.reactivex.functions.Consumer;

import app.sales.ui.SalesHistoryDetailView;

public final class RefreshConsumer implements Consumer {
    public final int kind;
    public final DetailPresenter presenter;

    public RefreshConsumer(DetailPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object disposable) {
        switch (kind) {
            case 0:
                {
                    SalesHistoryDetailView view = presenter.view;
                    if (view != null) {
                        view.showLoading();
                    }
                    return;
                }
            default:
                {
                    SalesHistoryDetailView view = presenter.view;
                    if (view != null) {
                        view.showLoading();
                    }
                    return;
                }
        }
    }
}
