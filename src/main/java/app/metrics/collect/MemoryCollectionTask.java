/*
 * Runnable scheduled by MemoryMetricCollector that builds one MemoryMetric from the stored timer
 * and appends it to the collector's pendingMetrics queue. Both switch branches perform the same
 * build-and-enqueue, so the kind value set by startCollecting or collectOnce does not change what
 * a run does.
 */
package app.metrics.collect;

import com.google.firebase.perf.util.q_2;

import perfproto.MemoryMetric;

public final class MemoryCollectionTask
        implements Runnable {

    public final MemoryMetricCollector collector;
    // 0 when scheduled at a fixed rate, 1 for a single collection
    public final int kind;
    public final q_2 timer;

    public MemoryCollectionTask(
            final MemoryMetricCollector collector,
            final q_2 timer,
            final int kind) {

        this.kind = kind;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0 -> {
                final MemoryMetricCollector mc = collector;
                final MemoryMetric metric =
                        mc.buildMemoryMetric(timer);
                // buildMemoryMetric returns null for a null timer; that case enqueues nothing.
                if (metric != null)
                    mc.pendingMetrics.add(metric);
            }
            default -> {
                final MemoryMetricCollector mc = collector;
                final MemoryMetric metric =
                        mc.buildMemoryMetric(timer);
                if (metric != null)
                    mc.pendingMetrics.add(metric);
            }
        }
    }
}
