// Stands in for Firebase Performance's CpuMetricReading proto (named NetworkMetric in this code):
// the process's user and system CPU time at one moment.
package perfproto;

public final class NetworkMetric {
    public final long clientTimeUs;
    public final long userTimeUs;
    public final long systemTimeUs;

    public NetworkMetric(long clientTimeUs, long userTimeUs, long systemTimeUs) {
        this.clientTimeUs = clientTimeUs;
        this.userTimeUs = userTimeUs;
        this.systemTimeUs = systemTimeUs;
    }

    @Override
    public String toString() {
        return "CpuReading{timeUs=" + clientTimeUs + ", userUs=" + userTimeUs + ", systemUs=" + systemTimeUs + "}";
    }
}
