/*
 * Receives a loaded raw List, an empty result, or an error.
 */
package callback;

import java.util.List;

public interface LoadCallback {
    void onEmpty();

    void onError(Throwable th);

    void onLoaded(List list);
}
