// Stands in for RxJava 2's RxJavaPlugins.onError under an R8 name: an error that cannot be
// delivered goes to the plugins' error handler.
package errorhandling;

import io.reactivex.plugins.RxJavaPlugins;

public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
