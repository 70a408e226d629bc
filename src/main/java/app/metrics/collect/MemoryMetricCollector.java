/*
 * Samples the heap in use and queues each sample as a MemoryMetric in pendingMetrics. collectOnce
 * schedules one immediate sample, and startCollecting replaces any earlier periodic schedule with
 * a new fixed-rate one. Both hold this collector's monitor while scheduling, so they cannot
 * interleave, and both log a warning instead of throwing when the executor rejects the task.
 */
package app.metrics.collect;

import app.perf.PerfLogger;

import com.google.firebase.perf.util.p_2;
import com.google.firebase.perf.util.q_2;

import perfproto.MemoryMetric;

import common.CrashReporter;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemoryMetricCollector {

    public static final PerfLogger logger = PerfLogger.getInstance();

    /**
     * A single thread runs the scheduled samples one at a time, and pendingMetrics is a concurrent
     * queue.
     */
    public final ScheduledExecutorService executor;
    public final Runtime runtime;
    public final ConcurrentLinkedQueue<MemoryMetric> pendingMetrics;

    /**
     * Stays -1 until startCollecting records an interval; it is stored even if scheduling then
     * fails.
     */
    public long intervalMs = -1L;
    public ScheduledFuture scheduledFuture = null;

    public MemoryMetricCollector() {

        executor = Executors.newSingleThreadScheduledExecutor();
        pendingMetrics = new ConcurrentLinkedQueue<>();
        runtime = Runtime.getRuntime();
    }

    public final void collectOnce(final q_2 timer) {

        synchronized (this) {
            try {
                executor.schedule(
                        new MemoryCollectionTask(
                                this, timer, 1),
                        0L,
                        TimeUnit.MILLISECONDS
                );
            } catch (RejectedExecutionException e) {
                logger.warn(
                        "Unable to collect Memory Metric: " +
                                e.getMessage()
                );
            }
        }
    }

    public final synchronized void startCollecting(
            final long intervalMs,
            final q_2 timer) {

        // cancel(false) lets a sample already in progress finish; without cancelling, two
        // fixed-rate schedules would both feed pendingMetrics.
        if (this.scheduledFuture != null) {
            this.scheduledFuture.cancel(false);
            this.scheduledFuture = null;
        }
        this.intervalMs = intervalMs;
        try {
            // Initial delay 0 takes the first sample at once; scheduleAtFixedRate throws
            // IllegalArgumentException for an interval of zero or less, which only the
            // RejectedExecutionException catch below does not cover.
            this.scheduledFuture = executor.scheduleAtFixedRate(
                    new MemoryCollectionTask(this, timer, 0),
                    0L,
                    intervalMs,
                    TimeUnit.MILLISECONDS
            );
        } catch (RejectedExecutionException e) {
            logger.warn(
                    "Unable to start collecting Memory Metrics: " +
                            e.getMessage()
            );
        }
    }

    public final MemoryMetric buildMemoryMetric(final q_2 timer) {

        if (timer == null)
            return null;

        final long timestamp =
                timer.n + timer.a();

        final com.google.protobuf.q_2 builder =
                MemoryMetric.newBuilder();

        builder.k();
        MemoryMetric.setTime(
                (MemoryMetric) builder.o,
                timestamp
        );

        // Used heap is Runtime total minus free memory, passed through BYTES.toKilobytes and
        // CrashReporter.toIntKilobytes; for example 64 MiB total with 16 MiB free gives 48 MiB of
        // used bytes before conversion.
        final int usedKb = CrashReporter.toIntKilobytes(
                p_2.BYTES.toKilobytes(
                        runtime.totalMemory() -
                                runtime.freeMemory()));

        builder.k();
        MemoryMetric.setUsedMemoryKb(
                (MemoryMetric) builder.o,
                usedKb
        );

        return (MemoryMetric) builder.i();
    }
}
