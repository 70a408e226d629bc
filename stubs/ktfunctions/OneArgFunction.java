// Stands in for Kotlin's Function1 under a second name, whose invoke is named call here: Kotlin
// callers call invoke, which hands on to call.
package ktfunctions;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction extends Function1 {
    Object call(Object p1);

    @Override
    default Object invoke(Object p1) {
        return call(p1);
    }
}
