/*
 * Gets the exception from a Failure; any other object, null included, yields null.
 */
package app.util;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {
    public static final Throwable exceptionOrNull(final Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
