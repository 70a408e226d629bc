// Stands in for the measurement SDK's event listener (AppMeasurementSdk.OnEventListener).
package analytics;

import android.os.Bundle;

public interface OnEventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
