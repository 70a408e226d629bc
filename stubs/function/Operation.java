// Stands in for a Kotlin suspend lambda (Function2 of receiver and Continuation) under an R8 name.
package function;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface Operation extends Function2<Object, Continuation<Object>, Object> {
}
