/*
 * Builds, once at class load, a one-element KProperty array holding a y7.j_2 created for this
 * class.
 */
package session;

import kotlin.reflect.KProperty;

public final class SerializerRegistry {
    public static final KProperty[] serializers;

    static {
        y7.j_2 serializer = new y7.j_2(SerializerRegistry.class);
        y7.o_2.a.getClass();

        KProperty[] array = new KProperty[1];
        array[0] = serializer;
        serializers = array;
    }
}
