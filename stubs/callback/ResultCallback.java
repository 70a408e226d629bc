// Stands in for Kotlin's Continuation under an R8 name.
package callback;

import kotlin.coroutines.Continuation;

public interface ResultCallback extends Continuation<Object> {
}
