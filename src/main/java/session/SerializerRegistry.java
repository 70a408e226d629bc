package session;

public final class SerializerRegistry {
    public static final D7.c_2[] serializers;

    static {
        y7.j_2 serializer = new y7.j_2(SerializerRegistry.class);
        y7.o_2.a.getClass();

        // The array always holds exactly one serializer, built for this class.
        D7.c_2[] array = new D7.c_2[1];
        array[0] = serializer;
        serializers = array;
    }
}
