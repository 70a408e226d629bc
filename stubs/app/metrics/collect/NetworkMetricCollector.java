// Stands in for Firebase Performance's CpuGaugeCollector (named NetworkMetricCollector in this
// code): reads the process's user and system CPU time from /proc/self/stat and keeps each reading
// in results.
package app.metrics.collect;

import android.system.Os;
import android.system.OsConstants;

import app.perf.PerfLogger;

import com.google.firebase.perf.util.q_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import perfproto.NetworkMetric;

public final class NetworkMetricCollector {
    public final ConcurrentLinkedQueue<NetworkMetric> results = new ConcurrentLinkedQueue<>();
    private final String statFile;

    public NetworkMetricCollector() {
        this("/proc/self/stat");
    }

    public NetworkMetricCollector(String statFile) {
        this.statFile = statFile;
    }

    /** One reading at the timer's current time; null when the stat file cannot be read. */
    public NetworkMetric buildNetworkMetric(q_2 timer) {
        if (timer == null) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(statFile))) {
            long timestamp = timer.n + timer.a();
            // After the command name in parentheses, utime and stime are fields 14 and 15.
            String line = reader.readLine();
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            long ticksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
            long userTicks = Long.parseLong(fields[11]);
            long systemTicks = Long.parseLong(fields[12]);
            return new NetworkMetric(timestamp,
                    TimeUnit.SECONDS.toMicros(userTicks) / ticksPerSecond,
                    TimeUnit.SECONDS.toMicros(systemTicks) / ticksPerSecond);
        } catch (IOException | RuntimeException e) {
            PerfLogger.getInstance().warn("Unable to read 'proc/[pid]/stat' file: " + e.getMessage());
            return null;
        }
    }
}
