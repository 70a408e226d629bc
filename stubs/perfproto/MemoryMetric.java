// Stands in for Firebase Performance's AndroidMemoryReading proto: used heap at one moment.
package perfproto;

import com.google.protobuf.q_2;

public final class MemoryMetric implements q_2.Message {
    public long clientTimeUs;
    public int usedAppJavaHeapMemoryKb;

    public static q_2 newBuilder() {
        return new q_2(new MemoryMetric());
    }

    public static void setTime(MemoryMetric metric, long micros) {
        metric.clientTimeUs = micros;
    }

    public static void setUsedMemoryKb(MemoryMetric metric, int kilobytes) {
        metric.usedAppJavaHeapMemoryKb = kilobytes;
    }

    @Override
    public MemoryMetric copy() {
        MemoryMetric copy = new MemoryMetric();
        copy.clientTimeUs = clientTimeUs;
        copy.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
        return copy;
    }

    @Override
    public String toString() {
        // This prints a short fixed format, unlike a protobuf-lite message's toString, which
        // prints its set fields in protobuf's text form.
        return "MemoryMetric{timeUs=" + clientTimeUs + ", usedKb=" + usedAppJavaHeapMemoryKb + "}";
    }
}
