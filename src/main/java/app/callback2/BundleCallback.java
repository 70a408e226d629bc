/*
 * Single-method callback that passes a string key and a Bundle to a listener.
 */
package app.callback2;

import android.os.Bundle;

public interface BundleCallback {
    void onResultReceived(String key, Bundle bundle);
}
