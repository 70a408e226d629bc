// Stands in for a Play-services measurement internal: records measurement events and user
// properties, in order, for the runtime that owns it.
package measure;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class EventLogger {
    public final MeasurementHost host;
    public final List<Entry> entries = new ArrayList<>();

    public EventLogger(MeasurementHost host) {
        this.host = host;
    }

    public synchronized void logEventInternal(String origin, String name, Bundle params, boolean sendToListeners, boolean checkRules, long timestamp) {
        entries.add(new Entry(origin, name, params, null, timestamp));
    }

    public synchronized void recordEvent(long timestamp, Bundle params, String origin, String name) {
        entries.add(new Entry(origin, name, params, null, timestamp));
    }

    public synchronized void recordProperty(long timestamp, Object value, String origin, String name) {
        entries.add(new Entry(origin, name, null, value, timestamp));
    }

    /** One recorded event (params set) or user property (value set). */
    public static final class Entry {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final Object value;
        public final long timestamp;

        public Entry(String origin, String name, Bundle params, Object value, long timestamp) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.value = value;
            this.timestamp = timestamp;
        }
    }
}
