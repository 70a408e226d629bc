package app.dispatch;

import O6.r_2;

import Z6.i;

import app.config.RemoteConfig;
import app.main.CallbackAdapter;
import app.presenter.Presenter;
import app.sales.SalesRepository;
import app.mapping.OrderSummaryMapper;
import app.mapping.ReceiptDetailMapper;
import app.sales.model.Order;
import app.sales.model.Receipt;
import app.sales.ui.SalesHistoryDetailView;

import j7.f_2;

import java.util.List;

import t1.t_2;

/**
 * Unlike ScreenPresenter, disposables is created with every instance, so dispose() is valid right
 * after construction.
 */
public final class DetailPresenter implements Presenter {
    public final Q6.b_2 disposables = new Q6.b_2(0);
    public SalesHistoryDetailView view;

    public DetailPresenter(SalesHistoryDetailView view) {
        this.view = view;
    }

    /**
     * CallbackAdapter.getInstance().target must be a SalesRepository. Kind 0 pairs the loading
     * callback with the list observer. Failures go through the f4.b_2 fallback.
     */
    public final void loadItems(String str) {
        // 0 is passed unchanged as the second argument of getItems.
        r_2<List<Order>> request = ((SalesRepository) CallbackAdapter.getInstance().target).getItems(str, 0);
        OrderSummaryMapper mapper = new OrderSummaryMapper();
        b7.e_2 mapped = new b7.e_2(request, mapper, 0);
        f4.b_2 fallback = new f4.b_2(25);
        r_2 single = new b7.e_2(mapped, fallback, 2).e(f_2.c);
        RefreshConsumer onSubscribe = new RefreshConsumer(this, 0);
        P6.e_2 mainThread = P6.b_2.a();
        ResultObserver observer = new ResultObserver(this, 0);
        try {
            i observeOn = new i(observer, mainThread, 1);
            try {
                single.c(new t_2(observeOn, onSubscribe));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                q2.c_2.C(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw C0.a_2.f(e, "subscribeActual failed", e);
        }
        disposables.a(observer);
    }

    /**
     * Loads one receipt for str and str2. The observer and consumer use kind 1, so the result must
     * be a Report after mapping.
     */
    public final void loadModifiers(String str, String str2) {
        CallbackAdapter adapter = CallbackAdapter.getInstance();
        // The config value must be a Boolean; it picks the endpoint that includes product
        // modifiers. It defaults to false, which uses the plain receipt endpoint.
        boolean showModifiers = (Boolean) RemoteConfig.get(":loyalty:sales:salesHistoryDetailProductModifiers-show",
                Boolean.FALSE);
        SalesRepository salesRepository = (SalesRepository) adapter.target;
        r_2<Receipt> request;
        if (showModifiers) {
            request = salesRepository.getReceiptWithModifiers(str, str2);
        } else {
            request = salesRepository.getReceipt(str, str2);
        }
        ReceiptDetailMapper mapper = new ReceiptDetailMapper();
        b7.e_2 mapped = new b7.e_2(request, mapper, 0);
        p8.d_2 fallback = new p8.d_2(25);
        r_2 single = new b7.e_2(mapped, fallback, 2).e(f_2.c);
        RefreshConsumer onSubscribe = new RefreshConsumer(this, 1);
        P6.e_2 mainThread = P6.b_2.a();
        ResultObserver observer = new ResultObserver(this, 1);
        try {
            i observeOn = new i(observer, mainThread, 1);
            try {
                single.c(new t_2(observeOn, onSubscribe));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                q2.c_2.C(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw C0.a_2.f(e, "subscribeActual failed", e);
        }
        disposables.a(observer);
    }

    /**
     * Clearing view makes any later ResultObserver or RefreshConsumer callback a no-op.
     */
    @Override
    public final void dispose() {
        disposables.dispose();
        view = null;
    }
}
