package functions;

import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;

/**
 * The store loads' error fallback (onErrorResumeNext), kind 3: turns a failure into the app's
 * readable error (ErrorParser) and fails with it. The answer serves a Single as well as a Maybe.
 */
public final class MappingFunction implements Function {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return new ErrorSource(new ErrorParser().parseThrowable((Throwable) value));
    }

    /** Fails every subscriber, Single or Maybe, with the error. */
    static final class ErrorSource implements SingleSource<Object>, MaybeSource<Object> {
        final Throwable error;

        ErrorSource(Throwable error) {
            this.error = error;
        }

        @Override
        public void subscribe(SingleObserver<? super Object> observer) {
            observer.onSubscribe(Disposables.disposed());
            observer.onError(error);
        }

        @Override
        public void subscribe(MaybeObserver<? super Object> observer) {
            observer.onSubscribe(Disposables.disposed());
            observer.onError(error);
        }
    }
}
