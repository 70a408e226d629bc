package app.sale;

import actions.ActionResult;
import api.MembershipApi;
import app.payment.PaymentGateway;
import handling.ResponseHandler;

import com.obtevia.loyalty2.collection.alphypay.impl.AlphyPayCollectionImpl;
import com.obtevia.loyalty2.collection.ipay.impl.IPayCollectionImpl;
import com.obtevia.loyalty2.collection.revenuemonster.impl.RevenueMonsterCollectionImpl;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import io.reactivex.Single;

/**
 * Sells membership credit through one payment collection (gateway module): it asks the backend
 * for a top-up, which answers a pending payment, and reports the payment as paid only when the
 * collection says the gateway completed it.
 */
public final class SaleService {
    public final Object collection;
    public final MembershipApi api;

    public SaleService(Object collection, MembershipApi api) {
        this.collection = collection;
        this.api = api;
    }

    /** The sale service of the selected collection, on the shared Retrofit. */
    public static SaleService forCollection(Object collection) {
        return new SaleService(collection,
                (MembershipApi) RetrofitClient.getInstance().getRetrofit().create(MembershipApi.class));
    }

    /** The gateway the collection belongs to. */
    public PaymentGateway gateway() {
        if (collection instanceof IPayCollectionImpl) {
            return PaymentGateway.IPay88;
        }
        if (collection instanceof AlphyPayCollectionImpl) {
            return PaymentGateway.AlphyPay;
        }
        if (collection instanceof RevenueMonsterCollectionImpl) {
            return PaymentGateway.RevenueMonster;
        }
        throw new UnsupportedOperationException("Selected payment gateway is not supported");
    }

    /** Whether the collection's gateway completed the payment. */
    public boolean isPaymentCompleted() {
        switch (gateway()) {
            case IPay88:
                return ((IPayCollectionImpl) collection).isPaymentCompleted();
            case AlphyPay:
                return ((AlphyPayCollectionImpl) collection).isPaymentCompleted();
            default:
                return ((RevenueMonsterCollectionImpl) collection).isPaymentCompleted();
        }
    }

    /**
     * Starts a top-up of amount and answers its payment: still pending unless the gateway
     * completed it, in which case the backend is told so and credits the balance.
     */
    public Single<ActionResult> topUp(String token, double amount, String firstName, String lastName, String phone) {
        TopUpRequest request = new TopUpRequest(amount, gateway().name(), firstName, lastName, phone);
        return api.createTopUp(token, request)
                .flatMap(pending -> isPaymentCompleted()
                        ? api.confirmTopUp(token, pending.paymentId)
                        : Single.just(pending))
                .onErrorResumeNext(new ResponseHandler(17));
    }
}
