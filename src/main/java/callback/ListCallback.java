/*
 * Receives a raw List of items, plus completion or an error.
 */
package callback;

import java.util.List;

public interface ListCallback {
    void onComplete();

    void onError2(Throwable th);

    void onItems(List list);
}
