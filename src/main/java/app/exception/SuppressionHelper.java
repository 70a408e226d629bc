/*
 * Attaches one throwable to another as suppressed through the method found by reflection, and does
 * nothing when that method is missing; it also returns a new random instance on each call.
 */
package app.exception;

import java.lang.reflect.Method;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;

public class SuppressionHelper {

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressedExceptions.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
            return;
        } catch (Throwable thrown) {
            // Failures from the null checks or from invoke are rethrown unchanged, not wrapped.
            throw rethrow(thrown);
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable, even a checked one, is
     * thrown as is; the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
