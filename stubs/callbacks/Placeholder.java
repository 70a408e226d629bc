// Stands in for RxJava 2's Consumer under an R8 name (the observer's onSubscribe hook).
package callbacks;

import io.reactivex.functions.Consumer;

public interface Placeholder extends Consumer<Object> {
}
