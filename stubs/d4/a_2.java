// Stands in for Firebase Performance's ConfigResolver under its R8 name: the one shared resolver
// of Performance settings; e() is getInstance(). Settings set on it are kept by name.
package d4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static volatile a_2 instance;

    public final Map<String, Object> settings = new ConcurrentHashMap<>();

    public static a_2 e() {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) {
                    instance = new a_2();
                }
            }
        }
        return instance;
    }
}
