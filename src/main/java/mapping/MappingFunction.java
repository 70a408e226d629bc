package mapping;

import api.ExpiringCreditsResponse;
import app.loyalty.PointsSummary;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * The response mapping of the membership requests (merged lambdas; kind 17 is the one the history
 * screen uses): the expiring-credits answer becomes a PointsSummary whose label is the expiry
 * date and whose amount is the credit that expires then.
 */
public final class MappingFunction implements Function {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        ExpiringCreditsResponse response = (ExpiringCreditsResponse) obj;
        PointsSummary summary = new PointsSummary();
        summary.label = response.expiryDate;
        summary.amount = response.expiringAmount;
        return Single.just(summary);
    }
}
