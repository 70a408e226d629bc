// Stands in for Kotlin's Intrinsics under its R8 name: f checkNotNullParameter, e
// checkNotNullExpressionValue, a areEqual (the name comes first here); each hands on to
// Intrinsics.
package y7;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    private g_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(String parameter, Object value) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }
}
