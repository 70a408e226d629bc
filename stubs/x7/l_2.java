// Stands in for Kotlin's Function1 under its R8 name, whose invoke R8 named j: Kotlin callers call
// invoke, which hands on to j.
package x7;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1 {
    Object j(Object p1);

    @Override
    default Object invoke(Object p1) {
        return j(p1);
    }
}
