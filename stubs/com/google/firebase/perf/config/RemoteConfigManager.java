// Stands in for Firebase Performance's RemoteConfigManager: the one shared holder of the remote
// Performance settings (none arrive here: there is no Firebase project), kept by name.
package com.google.firebase.perf.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
