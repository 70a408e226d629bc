// Stands in for Kotlin's Reflection under its R8 name: a is its factory (private in Kotlin), here
// Kotlin's own ReflectionFactory, which makes property references.
package y7;

import kotlin.jvm.internal.ReflectionFactory;

public final class o_2 {
    public static final ReflectionFactory a = new ReflectionFactory();

    private o_2() {
    }
}
