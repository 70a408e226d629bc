// Stands in for Kotlin's ResultKt.createFailure under an R8 name: the failed Result value that
// resumeWith takes.
package result;

import kotlin.ResultKt;

public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static Object createFailure(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
