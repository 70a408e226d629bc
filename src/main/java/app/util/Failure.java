/*
 * Holds the exception of a failed result. Two Failures are equal when their exceptions are equal
 * under a null-tolerant comparison, and hashing and printing go through that exception, e.g.
 * Failure(java.io.IOException).
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(final Throwable exception) {
        super();
        this.exception = exception;
    }

    public final boolean equals(final Object other) {
        if (!(other instanceof Failure)) {
            return false;
        } else {
            final Throwable e = this.exception;
            final Throwable otherException = ((Failure) other).exception;
            return Intrinsics.areEqual(e, otherException);
        }
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
