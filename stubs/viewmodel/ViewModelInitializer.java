// Stands in for Lifecycle's ViewModelInitializer (androidx.lifecycle.viewmodel, Lifecycle 2.5+; not
// in lifecycle 2.2.0): the model class and the function that creates its ViewModel from the
// CreationExtras.
package viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public class ViewModelInitializer {
    public final KClass modelClass;
    public final Function1 initializer;

    public ViewModelInitializer(KClass modelClass, Function1 initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
