// Stands in for the Firebase data-transport Transport. No transport backend is served, so a
// scheduled event is encoded by the transformer and kept in scheduled, in order; the callback then
// hears the outcome (null on success, or the failure of the encoding).
package transport;

import java.util.ArrayList;
import java.util.List;

import callbacks.ScheduleCallback;
import transformers.PayloadTransformer;

public final class Transport {
    public final String name;
    public final Encoding encoding;
    public final PayloadTransformer transformer;
    public final List<byte[]> scheduled = new ArrayList<>();

    public Transport(String name, Encoding encoding, PayloadTransformer transformer) {
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
    }

    public void schedule(Event event, ScheduleCallback callback) {
        byte[] bytes;
        try {
            bytes = transformer.apply(event.payload);
        } catch (RuntimeException e) {
            callback.onSchedule(e);
            return;
        }
        synchronized (scheduled) {
            scheduled.add(bytes);
        }
        callback.onSchedule(null);
    }
}
