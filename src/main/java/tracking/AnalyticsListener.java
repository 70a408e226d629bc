package tracking;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Hands the config store's analytics events to Firebase Analytics: a Map payload becomes one
 * parameter per entry, any other payload a single "value" parameter.
 */
public final class AnalyticsListener {
    public final FirebaseAnalytics analytics;

    public AnalyticsListener(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void onEvent(String event, Object payload) {
        Bundle params = new Bundle();
        if (payload instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) payload).entrySet()) {
                params.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        } else if (payload != null) {
            params.putString("value", String.valueOf(payload));
        }
        analytics.logEvent(event, params);
    }
}
