// Stands in for RxJava 2's RxJavaPlugins.onError under its R8 name (L5.a_2.K): an error that
// cannot be delivered goes to the plugins' error handler. R8 merged Kotlin's ResultKt into the
// same class: Q is throwOnFailure (a coroutine resumed with a failure rethrows it).
package L5;

import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    public static void K(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void Q(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
