// Stands in for Kotlin's Intrinsics under a second name: checkParameter is checkNotNullParameter,
// checkExpression checkNotNullExpressionValue, sameValue areEqual (the name comes first here);
// each hands on to Intrinsics.
package ktbase;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(String parameter, Object value) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void checkExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean sameValue(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
