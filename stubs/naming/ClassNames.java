// Stands in for Lifecycle's internal canonical-name helper for a Kotlin class (lifecycle-viewmodel
// 2.5+; not in lifecycle 2.2.0), used in the "No initializer set" message.
package naming;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ClassNames {
    private ClassNames() {
    }

    public static String nameOf(KClass kotlinClass) {
        return JvmClassMappingKt.getJavaClass(kotlinClass).getCanonicalName();
    }
}
