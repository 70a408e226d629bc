// Stands in for RxJava 2's RxJavaPlugins.onError under its R8 name (L5.a_2.K): an error that
// cannot be delivered goes to the plugins' error handler.
package L5;

import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    public static void K(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
