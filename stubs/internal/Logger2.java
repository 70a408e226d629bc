// Stands in for RxJava 2's Functions.emptyConsumer() under an R8 name.
package internal;

import callbacks.Placeholder;
import io.reactivex.internal.functions.Functions;

public final class Logger2 {
    public static final Placeholder EMPTY = Functions.emptyConsumer()::accept;

    private Logger2() {
    }
}
