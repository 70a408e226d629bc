// Stands in for Lifecycle's ViewModelProvider.Factory default create(KClass, CreationExtras)
// (Lifecycle 2.5+): the Kotlin class is turned into its Java class and handed to the factory.
package factories;

import androidx.lifecycle.U_2;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import viewmodel.CreationExtras;

public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModel create(U_2 factory, KClass modelClass, CreationExtras extras) {
        return factory.u(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}
