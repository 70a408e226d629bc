// Stands in for RxJava's outlined subscribe-failure helper (the body of Single/Maybe.subscribe's
// catch block, which R8 moved into a static method): reports the failure and turns it into the
// NullPointerException that subscribe throws.
package app.errors;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ErrorFactory {
    private ErrorFactory() {}

    public static NullPointerException wrap(Throwable cause, String message, Throwable reported) {
        Exceptions.throwIfFatal(cause);
        RxJavaPlugins.onError(reported);
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
