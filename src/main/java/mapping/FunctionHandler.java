package mapping;

import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * The loaders' error mapping (onErrorResumeNext): a failed call resumes with the app's own error,
 * as RetrofitClient.errorParser reads it (the failure itself when no parser is set). The result
 * serves a Single, a Maybe or a Completable chain alike. The kind (21, 22) is kept from the merged
 * lambda and does not change the mapping.
 */
public final class FunctionHandler implements Function<Throwable, FunctionHandler.Failure> {
    public final int kind;

    public FunctionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Failure apply(Throwable throwable) {
        ErrorParser parser = RetrofitClient.errorParser;
        return new Failure(parser != null ? parser.parseThrowable(throwable) : throwable);
    }

    /** A source of any of the three kinds that fails at once with the mapped error. */
    public static final class Failure implements SingleSource<Object>, MaybeSource<Object>, CompletableSource {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }

        @Override
        public void subscribe(SingleObserver<? super Object> observer) {
            Single.error(error).subscribe(observer);
        }

        @Override
        public void subscribe(MaybeObserver<? super Object> observer) {
            Maybe.error(error).subscribe(observer);
        }

        @Override
        public void subscribe(CompletableObserver observer) {
            Completable.error(error).subscribe(observer);
        }
    }
}
