/*
 * Builds once, at class load, a one-element KProperty array holding a property reference to this
 * class.
 */
package sessions;

import ktbase.ClassPropertyReference;
import ktbase.ReflectionHolder;
import kotlin.reflect.KProperty;

public final class SessionModules {
    public static final KProperty[] modules;

    static {
        ClassPropertyReference reference = new ClassPropertyReference(SessionModules.class);
        ReflectionHolder.factory.getClass();
        modules = new KProperty[]{reference};
    }
}
