package sync;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values that replace the application's config defaults after start (RemoteConfig.get reads them
 * first). The kind is the one the application creates it with.
 */
public final class ConfigUpdater {
    public final int kind;
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public ConfigUpdater(int kind) {
        this.kind = kind;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    /** Stores value under key; a null value removes the key so the default applies again. */
    public void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
