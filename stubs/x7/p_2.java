// Stands in for Kotlin's Function2 under its R8 name, whose invoke R8 named h: Kotlin callers call
// invoke, which hands on to h.
package x7;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object h(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return h(p1, p2);
    }
}
