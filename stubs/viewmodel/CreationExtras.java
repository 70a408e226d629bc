// Stands in for Lifecycle's CreationExtras (androidx.lifecycle.viewmodel, Lifecycle 2.5+; not in
// lifecycle 2.2.0): extra values, by key, handed to a ViewModel factory.
package viewmodel;

import java.util.HashMap;
import java.util.Map;

public class CreationExtras {
    private final Map<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }
}
