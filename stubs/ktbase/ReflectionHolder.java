// Stands in for Kotlin's Reflection under a second name: factory is the same factory as y7.o_2.a.
package ktbase;

import kotlin.jvm.internal.ReflectionFactory;

public final class ReflectionHolder {
    public static final ReflectionFactory factory = y7.o_2.a;

    private ReflectionHolder() {
    }
}
