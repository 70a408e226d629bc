// Stands in for Firebase Performance's TransportManager: receives each finished metric. Here it
// keeps them, in order, and logs each one, so a test can read them back.
package transport;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MetricTransport {
    /** Every metric logged so far, oldest first. */
    public final List<Object> sent = new CopyOnWriteArrayList<>();

    public void log(Object metric) {
        sent.add(metric);
        Log.d("FirebasePerformance", "Logging " + metric);
    }
}
