package lambdas;

import io.reactivex.functions.Function;
import mapping.FunctionHandler;

/**
 * onErrorResumeNext of a sign-in request (Single, Maybe or Completable): the failure becomes the
 * app's own error through mapping.FunctionHandler. The kind is kept from the merged lambda and
 * does not change the mapping.
 */
public class ErrorFunctions implements Function<Object, Object> {
    public final int kind;
    public final FunctionHandler handler;

    public ErrorFunctions(int kind) {
        this.kind = kind;
        this.handler = new FunctionHandler(kind);
    }

    @Override
    public Object apply(Object error) throws Exception {
        return handler.apply((Throwable) error);
    }
}
