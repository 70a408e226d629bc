// Stands in for Kotlin's coroutine intrinsics (IntrinsicsKt) under an R8 name.
package intrinsics;

import callback.ResultCallback;
import function.Operation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Each method hands on directly to Kotlin's IntrinsicsKt.
 */
public final class CountryMapDefaults {
    private CountryMapDefaults() {
    }

    public static Continuation<Unit> createUnintercepted(Operation operation, Object receiver, ResultCallback completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(operation, receiver, completion);
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
