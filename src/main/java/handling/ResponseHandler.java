package handling;

import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * The error fallback of the membership and sales requests (merged lambdas: kind 17 for the card
 * history, 25 for the sales detail; all kinds do the same): a failure becomes the app's parsed
 * error, so a 401 arrives as SessionExpiredException.
 */
public final class ResponseHandler implements Function {
    public final int kind;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        ErrorParser parser = RetrofitClient.errorParser;
        return Single.error(parser != null ? parser.parseThrowable(error) : error);
    }
}
