// Stands in for kotlinx.coroutines' resumeCancellableWith (DispatchedContinuationKt) under an R8
// name.
package dispatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Passes all three arguments unchanged to kotlinx's resumeCancellableWith.
 */
public final class Dispatcher {
    private Dispatcher() {
    }

    public static <T> void resumeCancellable(Continuation<T> continuation, Object result,
            Function1<? super Throwable, Unit> onCancellation) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result, onCancellation);
    }
}
