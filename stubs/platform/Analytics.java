// Stands in for com.google.firebase.FirebaseApp (Firebase needs a project and Play services at run
// time): the default app and its component registry, which holds the Crashlytics entry point.
package platform;

import java.util.HashMap;
import java.util.Map;

import app.crashreporting.CrashReporter;
import core.CrashCore;

public final class Analytics {
    private static Analytics instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private Analytics() {
        components.put(CrashReporter.class, new CrashReporter(new CrashCore()));
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /** Returns the component registered for the type, or null. */
    public synchronized Object get(Class<?> type) {
        return components.get(type);
    }
}
