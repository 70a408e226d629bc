/*
 * Looks up Throwable's addSuppressed(Throwable) method once by reflection when the class is first
 * loaded. It keeps the method in a static field so other code can invoke it without searching
 * again.
 */
package app.exception;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedExceptions {

    /**
     * Null when the runtime's Throwable has no public addSuppressed method that takes a single
     * Throwable.
     */
    public static final Method addSuppressedMethod;

    static {
        Method found = null;
        Method[] throwableMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
        int length = throwableMethods.length;
        for (int i = 0; i<length; i++) {
            Method method = throwableMethods[i];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // Methods with any other parameter count give null here, so they never pass the
                // Throwable check below.
                Object parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;

                if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                    found = method;
                    break;
                }
            }
        }
        addSuppressedMethod = found;

        // Scans for getSuppressed as well; the position found is not used.
        int index = 0;
        for (; index < length && !Intrinsics.areEqual(throwableMethods[index].getName(), "getSuppressed"); index++) {}
    }
}
