// Stands in for Lifecycle's ViewModelProvider.Factory as of Lifecycle 2.5+ (obfuscated name U_2),
// whose create(Class, CreationExtras) and create(KClass, CreationExtras) lifecycle 2.2.0 lacks:
// f = create(Class), u = create(Class, CreationExtras), k = create(KClass, CreationExtras). It
// extends the served 2.2.0 Factory, so a ViewModelProvider can use it.
package androidx.lifecycle;

import androidx.annotation.NonNull;

import kotlin.reflect.KClass;
import viewmodel.CreationExtras;

public interface U_2 extends ViewModelProvider.Factory {
    ViewModel f(@NonNull Class modelClass);

    ViewModel u(@NonNull Class modelClass, @NonNull CreationExtras extras);

    ViewModel k(@NonNull KClass modelClass, @NonNull CreationExtras extras);

    @NonNull
    @Override
    default <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return modelClass.cast(f(modelClass));
    }
}
